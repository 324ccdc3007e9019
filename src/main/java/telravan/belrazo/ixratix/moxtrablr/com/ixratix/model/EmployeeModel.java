/*
 * Holds one employee or user record as Gson binds it, with most fields tied to snake_case JSON
 * keys and getters and setters that store and return values unchanged. Two members depart from
 * that: isTokenGenerated is set as text but read back as a boolean by getIsTokenGenerated, and
 * isSection starts true. The Boolean flags may be null, the long and double time fields and int
 * counters default to 0, and version is an Integer that may be null. The class is Serializable, so
 * whole instances can also go through Java serialization.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's structure.
 * Adding, removing or retyping a field changes it, and data written by the earlier shape will no
 * longer deserialize.
 */
public class EmployeeModel implements Serializable {
    private String asset_path;
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    @SerializedName("avail_status_id")
    public String avail_status_id;
    @SerializedName("avail_status_name")
    public String avail_status_name;
    @SerializedName("binder_id")
    public String binder_id;
    @SerializedName("category")
    private String category;
    private String contact_number;
    private String country_code;
    private String created_at;
    private String created_at_human;
    /**
     * The creation and update times are each held twice: as *_human text and as double *_millis
     * numbers, which read 0.0 when unset. Nothing here keeps the two forms in step.
     */
    private double created_at_millis;
    private String delete_reason;
    @SerializedName("email")
    private String email;
    @SerializedName("external_id")
    private String external_id;
    @SerializedName("first_name")
    public String first_name;
    private String full_name;
    /**
     * isInstructionsAppl, isServicesAppl and isTodoAppl are Boolean wrappers, so each has three
     * states: true, false, or null when unset. Unboxing a null one in a condition throws
     * NullPointerException.
     */
    @SerializedName("is_instructions_appl")
    private Boolean isInstructionsAppl;
    /**
     * isSelected is public and bound under the key isSelected, so selection state set by callers
     * is also written out when an instance is serialized with Gson.
     */
    @SerializedName("isSelected")
    public boolean isSelected;
    @SerializedName("is_services_appl")
    private Boolean isServicesAppl;
    @SerializedName("is_todo_appl")
    private Boolean isTodoAppl;
    /**
     * is_default_avatar is a primitive read through isIs_default_avatar, which is the JavaBean
     * boolean prefix applied to the field name as it stands.
     */
    private boolean is_default_avatar;
    private String is_active;
    private String is_connected;
    @SerializedName("last_name")
    public String last_name;
    @SerializedName("belrazo_on_boarded")
    public String belrazo_on_boarded;
    @SerializedName("om_id")
    private String omId;
    /**
     * ooo_from_date and ooo_to_date are longs that default to 0. Nothing here checks that the from
     * value is not after the to value.
     */
    @SerializedName("ooo_from_date")
    private long ooo_from_date;
    @SerializedName("ooo_to_date")
    private long ooo_to_date;
    private String org_id;
    @SerializedName("phone_no")
    public String phone_no;
    @SerializedName("profile_url")
    public String profile_url;
    /**
     * These two fields use camelCase Java names but bind to snake_case keys, so search JSON for
     * role_display_name_zh_cn and role_display_name_zh_tw, not for the field names.
     */
    @SerializedName("role_display_name_zh_cn")
    private String roleDisplayNameZhCn;
    @SerializedName("role_display_name_zh_tw")
    private String roleDisplayNameZhTw;
    @SerializedName("role_display_name")
    public String role_display_name;
    @SerializedName("role_id")
    public String role_id;
    @SerializedName("role_name")
    public String role_name;
    /**
     * rownumber and total_cnt are plain ints with no annotation, defaulting to 0. They are stored
     * as given, with no link to any list size.
     */
    private int rownumber;
    @SerializedName("service_request_pool_id")
    private String serviceRequestPoolId;
    @SerializedName("status_color_code")
    private String status_color_code;
    @SerializedName("status_remarks")
    public String status_remarks;
    private int total_cnt;
    @SerializedName("unique_id")
    public String unique_id;
    private String updated_at_human;
    private double updated_at_millis;
    @SerializedName("user_id")
    public String user_id;
    private String user_name;
    private String user_type;
    /**
     * version is an Integer, so getVersion returns null when it is unset, and unboxing that null
     * to int would throw.
     */
    @SerializedName("version")
    private Integer version;
    public boolean isSection = true;
    /**
     * isTokenGenerated starts as "Y", so an instance built by the constructor whose value is never
     * replaced reports true from getIsTokenGenerated.
     */
    @SerializedName("is_token_generated")
    private String isTokenGenerated = "Y";

    public String getAsset_path() {
        return asset_path;
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public String getAvail_status_name() {
        return avail_status_name;
    }

    public String getBinder_id() {
        return binder_id;
    }

    public String getCategory() {
        return category;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_human() {
        return created_at_human;
    }

    public double getCreated_at_millis() {
        return created_at_millis;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public String getEmail() {
        return email;
    }

    public String getExternal_id() {
        return external_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFull_name() {
        return full_name;
    }

    /**
     * Returns the wrapper itself, which may be null. Use Boolean.TRUE.equals on the result rather
     * than unboxing it when the value may be absent.
     */
    public Boolean getIsInstructionsAppl() {
        return isInstructionsAppl;
    }

    public Boolean getIsServicesAppl() {
        return isServicesAppl;
    }

    public Boolean getIsTodoAppl() {
        return isTodoAppl;
    }

    /**
     * Turns the stored text into a boolean by lowercasing it and comparing with "y": "Y" and "y"
     * give true, while "N", "yes" or an empty string give false. A null value, stored through
     * setIsTokenGenerated(null), makes toLowerCase throw NullPointerException.
     */
    public boolean getIsTokenGenerated() {
        if ("y".equals(isTokenGenerated.toLowerCase())) {
            return true;
        }
        return false;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_connected() {
        return is_connected;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public String getOmId() {
        return omId;
    }

    public long getOoo_from_date() {
        return ooo_from_date;
    }

    public long getOoo_to_date() {
        return ooo_to_date;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getRoleDisplayNameZhCn() {
        return roleDisplayNameZhCn;
    }

    public String getRoleDisplayNameZhTw() {
        return roleDisplayNameZhTw;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRownumber() {
        return rownumber;
    }

    public String getServiceRequestPoolId() {
        return serviceRequestPoolId;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public int getTotal_cnt() {
        return total_cnt;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUpdated_at_human() {
        return updated_at_human;
    }

    public double getUpdated_at_millis() {
        return updated_at_millis;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public Integer getVersion() {
        return version;
    }

    public boolean isIs_default_avatar() {
        return is_default_avatar;
    }

    public boolean isSection() {
        return isSection;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAsset_path(String asset_path) {
        this.asset_path = asset_path;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_human(String created_at_human) {
        this.created_at_human = created_at_human;
    }

    public void setCreated_at_millis(double created_at_millis) {
        this.created_at_millis = created_at_millis;
    }

    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setIsInstructionsAppl(Boolean isInstructionsAppl) {
        this.isInstructionsAppl = isInstructionsAppl;
    }

    public void setIsServicesAppl(Boolean isServicesAppl) {
        this.isServicesAppl = isServicesAppl;
    }

    public void setIsTodoAppl(Boolean isTodoAppl) {
        this.isTodoAppl = isTodoAppl;
    }

    /**
     * Stores the raw text. No getter returns that text, so only the derived boolean from
     * getIsTokenGenerated can be read back.
     */
    public void setIsTokenGenerated(String isTokenGenerated) {
        this.isTokenGenerated = isTokenGenerated;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_connected(String is_connected) {
        this.is_connected = is_connected;
    }

    public void setIs_default_avatar(boolean is_default_avatar) {
        this.is_default_avatar = is_default_avatar;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public void setOmId(String omId) {
        this.omId = omId;
    }

    public void setOoo_from_date(long ooo_from_date) {
        this.ooo_from_date = ooo_from_date;
    }

    public void setOoo_to_date(long ooo_to_date) {
        this.ooo_to_date = ooo_to_date;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setRoleDisplayNameZhCn(String roleDisplayNameZhCn) {
        this.roleDisplayNameZhCn = roleDisplayNameZhCn;
    }

    public void setRoleDisplayNameZhTw(String roleDisplayNameZhTw) {
        this.roleDisplayNameZhTw = roleDisplayNameZhTw;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRownumber(int rownumber) {
        this.rownumber = rownumber;
    }

    /**
     * setSection and isSection follow JavaBean naming for the public isSection field, which
     * callers may also assign directly.
     */
    public void setSection(boolean section) {
        isSection = section;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceRequestPoolId(String serviceRequestPoolId) {
        this.serviceRequestPoolId = serviceRequestPoolId;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public void setTotal_cnt(int total_cnt) {
        this.total_cnt = total_cnt;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUpdated_at_human(String updated_at_human) {
        this.updated_at_human = updated_at_human;
    }

    public void setUpdated_at_millis(double updated_at_millis) {
        this.updated_at_millis = updated_at_millis;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
