/*
 * Holds one customer record from JSON: identity, name, branch, account and status fields, all kept
 * as strings exactly as the service sends them, plus a local isSelected flag. Gson fills the
 * fields by their @SerializedName keys. The getters and setters only pass values through, with no
 * parsing or validation.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CustomerModel {

    /**
     * Fields with no access modifier are package-private, so code outside this package reads them
     * only through the getters.
     */
    @SerializedName("unique_id")
    String unique_id;

    @SerializedName("belrazo_on_boarded")
    String belrazo_on_boarded;

    @SerializedName("branch_code")
    String branch_code;

   @SerializedName("first_name")
    String first_name;

    @SerializedName("last_name")
    String last_name;

    /**
     * The flag-like fields is_deleted, is_active, is_registered, belrazo_on_boarded and is_primary
     * are Strings, not booleans. They must be compared against the exact text the service sends,
     * and a missing key gives null rather than false.
     */
    @SerializedName("is_deleted")
            String is_deleted;

    @SerializedName("is_active")
    String is_active;

    /**
     * Millisecond timestamps stay as text. Convert them with Long.parseLong before comparing or
     * doing arithmetic; it throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("created_at_millis")
    String created_at_millis;

    @SerializedName("updated_at_millis")
    String updated_at_millis;

    @SerializedName("internal_user_names")
    String internal_user_names;

    @SerializedName("profile_desc_url")
    String profile_desc_url;

    /**
     * One of four public fields, with is_registered, customer_number and is_primary, so code can
     * write these directly without going through the setters.
     */
    @SerializedName("profile_url")
    public String profile_url;

    @SerializedName("is_registered")
    public  String is_registered;

    /**
     * cust_id and customer_number are separate keys, each with its own getter, and neither is
     * derived from the other.
     */
    @SerializedName("cust_id")
    String cust_id;

    @SerializedName("branch_name")
    String branch_name;

    @SerializedName("p_account_no")
    String p_account_no;

    @SerializedName("pam_code")
    String pam_code;

    @SerializedName("customer_number")
    public String customer_number;

    @SerializedName("is_primary")
    public String is_primary;

    /**
     * Not annotated and a primitive, so it starts false, is never null, and under Gson's default
     * naming matches the key isSelected.
     */
    public boolean isSelected;

    public String getBranch_code() {
        return branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCreated_at_millis() {
        return created_at_millis;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getInternal_user_names() {
        return internal_user_names;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getIs_primary() {
        return is_primary;
    }

    public String getIs_registered() {
        return is_registered;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public String getP_account_no() {
        return p_account_no;
    }

    public String getPam_code() {
        return pam_code;
    }

    public String getProfile_desc_url() {
        return profile_desc_url;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUpdated_at_millis() {
        return updated_at_millis;
    }

    /**
     * Follows the JavaBeans boolean pattern, so the bean property is named "selected" while the
     * field is isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setCreated_at_millis(String created_at_millis) {
        this.created_at_millis = created_at_millis;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setInternal_user_names(String internal_user_names) {
        this.internal_user_names = internal_user_names;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_primary(String is_primary) {
        this.is_primary = is_primary;
    }

    public void setIs_registered(String is_registered) {
        this.is_registered = is_registered;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public void setP_account_no(String p_account_no) {
        this.p_account_no = p_account_no;
    }

    public void setPam_code(String pam_code) {
        this.pam_code = pam_code;
    }

    public void setProfile_desc_url(String profile_desc_url) {
        this.profile_desc_url = profile_desc_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    /**
     * Only writes the local flag; nothing else in this class reacts to the change.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUpdated_at_millis(String updated_at_millis) {
        this.updated_at_millis = updated_at_millis;
    }
}
