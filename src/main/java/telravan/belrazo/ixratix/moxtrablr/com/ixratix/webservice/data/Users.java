/*
 * Holds one user record as the web service's JSON describes it, and Gson fills it through the
 * @SerializedName key on each field. A Users carries the account's own attributes, a list of
 * Relationship entries and an optional ImportDetailsDTO. Each Relationship links the user to a
 * binder with a role, display order, availability status and out-of-office window.
 * ImportDetailsDTO holds the row data of a user import. Gson reads and writes the annotated fields
 * by reflection, so getters and setters serve only the app's own code and almost all of them pass
 * a field through unchanged; the exceptions are isServiceRequestBinder, which turns a string flag
 * into a boolean, and getDisplay_order, which parses a number and falls back to -1.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;
import app.text.StringChecks;
import app.text.TextMatcher;

import java.io.Serializable;
import java.util.List;

/**
 * Represents User Object obtained From Webservice.
 */
public class Users {

    /**
     * One binder membership of the user: which binder, with which role and display order, plus the
     * member's availability status and out-of-office window within that binder. It repeats several
     * keys of the enclosing Users, such as unique_id, user_id, user_name, the role_ and
     * avail_status_ keys, status_color_code, status_remarks, profile_url and org_id. So one JSON
     * key can carry a per-binder value here and an account-wide value there, and nothing in this
     * class keeps the two in step. It implements Serializable, and every field it declares is a
     * String, boolean or long.
     */
    public static class Relationship implements Serializable {
        /**
         * These public String fields can be read or assigned directly or through the matching
         * accessors, and both paths touch the same storage. Gson fills them from the annotated
         * keys and never calls the setters, so logic added to a setter does not run on parsed
         * data.
         */
        @SerializedName("unique_id")
        public String unique_id;
        @SerializedName("user_id")
        public String user_id;
        @SerializedName("user_name")
        public String user_name;
        /**
         * Key of the binder this membership points at; the user fields on the same row name the
         * member, so matching a row to a binder goes through this value.
         */
        @SerializedName("binder_id")
        public String binder_id;

        @SerializedName("role_name")
        public String role_name;
        @SerializedName("role_display_name")
        public String role_display_name;
        @SerializedName("role_id")
        public String role_id;
        /**
         * Declared as a String to match the JSON, but callers read it as an int through
         * getDisplay_order, which maps any unparsable value to -1. In an ascending sort,
         * unparsable rows therefore come before every row whose order is 0 or more.
         */
        @SerializedName("display_order")
        public String display_order;
        @SerializedName("status_color_code")
        public String status_color_code;

        /**
         * Availability within this binder: the name, display name and id arrive as three separate
         * strings, and status_color_code above travels with them, with no check that they agree.
         */
        @SerializedName("avail_status_name")
        public String avail_status_name;
        @SerializedName("avail_status_display_name")
        public String avail_status_display_name;
        @SerializedName("avail_status_id")
        public String avail_status_id;
        @SerializedName("status_remarks")
        public String status_remarks;
        /**
         * Primitive booleans: when the JSON omits the key, Gson leaves the field at false, so an
         * absent key and an explicit false read the same through the isIs_ getters.
         */
        @SerializedName("is_todo_appl")
        private boolean is_todo_appl;
        @SerializedName("is_instructions_appl")
        private boolean is_instructions_appl;
        @SerializedName("org_id")
        private String org_id;
        @SerializedName("fade_out_msg")
        private String fade_out_msg;
        @SerializedName("profile_url")
        private String profile_url;
        @SerializedName("out_of_office_remarks")
        private String out_of_office_remarks;

        /**
         * Stored as the raw string the service sends, not as a boolean; only
         * isServiceRequestBinder() interprets it, by comparing it with "y". The setter also takes
         * the string, so callers must pass the text that comparison accepts, such as "y"; there is
         * no boolean setter.
         */
        @SerializedName("is_service_request_binder")
        private String isServiceRequestBinder;

        @SerializedName("is_services_appl")
        private boolean is_services_appl;

        /**
         * Private, with camelCase Java names over snake_case keys; Gson maps them by the
         * annotation value, so code reaches them only through getAssignedTo and
         * getServiceRequestId.
         */
        @SerializedName("assigned_to")
        private String assignedTo;
        @SerializedName("service_request_id")
        private String serviceRequestId;

        /**
         * Out-of-office bounds are long here, while the enclosing Users maps the same keys
         * ooo_from_date and ooo_to_date to String. Copying a window between a Relationship and its
         * Users needs an explicit conversion, and a missing key leaves 0 here but null there.
         */
        @SerializedName("ooo_from_date")
        private long ooo_from_date;

        @SerializedName("ooo_to_date")
        private long ooo_to_date;

        public String getAssignedTo() {
            return assignedTo;
        }

        public void setAssignedTo(String assignedTo) {
            this.assignedTo = assignedTo;
        }

        /**
         * Passes the stored string and the literal "y" to TextMatcher.CASE_SENSITIVE.contentEquals
         * and returns that result unchanged, so that matcher decides how null or other casings are
         * treated. For example, a stored "y" reads as true and a stored "n" reads as false.
         */
        public boolean isServiceRequestBinder() {
            int matcherState = StringChecks.ZERO;
            return TextMatcher.CASE_SENSITIVE.contentEquals(isServiceRequestBinder, "y");
        }

        public boolean isIs_services_appl() {
            return is_services_appl;
        }

        public void setIs_services_appl(boolean is_services_appl) {
            this.is_services_appl = is_services_appl;
        }

        public void setServiceRequestId(String serviceRequestId) {
            this.serviceRequestId = serviceRequestId;
        }

        public String getServiceRequestId() {
            return serviceRequestId;
        }


        public void setIsServiceRequestBinder(String isServiceRequestBinder) {
            this.isServiceRequestBinder = isServiceRequestBinder;
        }

        public long getOoo_from_date() {
            return ooo_from_date;
        }

        public void setOoo_from_date(long ooo_from_date) {
            this.ooo_from_date = ooo_from_date;
        }

        public long getOoo_to_date() {
            return ooo_to_date;
        }

        public void setOoo_to_date(long ooo_to_date) {
            this.ooo_to_date = ooo_to_date;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getFade_out_msg() {
            return fade_out_msg;
        }

        public void setFade_out_msg(String fade_out_msg) {
            this.fade_out_msg = fade_out_msg;
        }

        public boolean isIs_todo_appl() {
            return is_todo_appl;
        }

        public void setIs_todo_appl(boolean is_todo_appl) {
            this.is_todo_appl = is_todo_appl;
        }

        public boolean isIs_instructions_appl() {
            return is_instructions_appl;
        }

        public void setIs_instructions_appl(boolean is_instructions_appl) {
            this.is_instructions_appl = is_instructions_appl;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getRole_display_name() {
            return role_display_name;
        }

        public void setRole_display_name(String role_display_name) {
            this.role_display_name = role_display_name;
        }

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }

        /**
         * Parses the stored string on every call and caches nothing. Integer.parseInt throws
         * NumberFormatException for null, empty, non-digit, decimal or out-of-range text, and each
         * of these becomes -1. For example, "3" gives 3 and "" gives -1. " 3" gives -1 because
         * parseInt does not trim, and "3000000000" gives -1 because it is above the int range. A
         * stored "-1" also returns -1, so the caller cannot tell it from a failed parse.
         */
        public int getDisplay_order() {
            try {
                return Integer.parseInt(display_order);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /**
         * Takes the raw string, unlike the int getter, and checks nothing; a bad value shows up
         * only later, as -1 from getDisplay_order.
         */
        public void setDisplay_order(String display_order) {
            this.display_order = display_order;
        }

        public String getStatus_color_code() {
            return status_color_code;
        }

        public void setStatus_color_code(String status_color_code) {
            this.status_color_code = status_color_code;
        }

        public String getAvail_status_name() {
            return avail_status_name;
        }

        public void setAvail_status_name(String avail_status_name) {
            this.avail_status_name = avail_status_name;
        }

        public String getAvail_status_display_name() {
            return avail_status_display_name;
        }

        public void setAvail_status_display_name(String avail_status_display_name) {
            this.avail_status_display_name = avail_status_display_name;
        }

        public String getAvail_status_id() {
            return avail_status_id;
        }

        public void setAvail_status_id(String avail_status_id) {
            this.avail_status_id = avail_status_id;
        }

        public String getStatus_remarks() {
            return status_remarks;
        }

        public void setStatus_remarks(String status_remarks) {
            this.status_remarks = status_remarks;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public String getOut_of_office_remarks() {
            return out_of_office_remarks;
        }

        public void setOut_of_office_remarks(String out_of_office_remarks) {
            this.out_of_office_remarks = out_of_office_remarks;
        }

    }

    /**
     * The Java name orgId differs from its SerializedName value "org_id". The same holds for
     * isServiceRequest, isOrgAdmin, isLoginBlocked, serviceRequestPoolId, countryCode and others.
     * Field name and annotation value are separate, so renaming one leaves the other unchanged.
     */
    @SerializedName("org_id")
    private String orgId;

    @SerializedName("belrazo_on_boarded")
    private String belrazo_on_boarded;


    /**
     * Public, like several other fields in this class, so code can assign them without the
     * setters; Gson's deserialization also bypasses the setters.
     */
    @SerializedName("first_name")
    public String first_name;
    @SerializedName("last_name")
    public String last_name;

    /**
     * asset_path and dev_asset_path below are independent strings, and nothing here picks between
     * them or consults is_default_avatar, so choosing which image path to show is left to the
     * caller.
     */
    @SerializedName("asset_path")
    private String asset_path;


    /**
     * Primitive boolean, so a missing key reads as false, whereas String flags such as is_admin
     * read as null when absent.
     */
    @SerializedName("is_default_avatar")
    private boolean is_default_avatar;

    @SerializedName("email")
    private String email;

    @SerializedName("locale")
    private String locale;
    /**
     * Account-level availability; each Relationship carries its own avail_status_ values for one
     * binder, and nothing in this class syncs the two sets.
     */
    @SerializedName("avail_status_id")
    public String avail_status_id;
    /**
     * A flag kept as a raw String, like is_super_admin, isOrgAdmin, is_active and the other is_
     * keys of this class. Users never converts any of them, so each caller compares the text
     * itself and must allow for null when the key was absent.
     */
    @SerializedName("is_admin")
    private String is_admin;
    /**
     * Kept as unparsed text; this class fixes no date format for it or for the other String time
     * fields.
     */
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("full_name")
    private String full_name;
    /**
     * A boolean next to the String belrazo_on_boarded above. The two are independent fields, and
     * setting one does not touch the other.
     */
    @SerializedName("is_on_boarded")
    private boolean is_on_boarded;
    @SerializedName("is_service_request")
    private String isServiceRequest;


    /**
     * A second identity block, separate from user_id, user_name and the unprefixed ids below, and
     * the class does not relate the two blocks. belrazo_user_id and belrazo_user_org_id are
     * public, while the rest of the block is private behind accessors.
     */
    @SerializedName("belrazo_user_name")
    private String belrazo_user_name;
    @SerializedName("belrazo_user_id")
    public String belrazo_user_id;
    @SerializedName("belrazo_user_org_id")
    public String belrazo_user_org_id;
    @SerializedName("belrazo_user_type")
    private String belrazo_user_type;
    @SerializedName("belrazo_registered_email")
    private String belrazo_registered_email;

    /**
     * A plain binder id with no role attached, as is instructions_binder_id below; within this
     * class, per-binder role data lives only in the relationship list.
     */
    @SerializedName("services_binder_id")
    private String services_binder_id;


    /**
     * The last login is stored in three forms: two strings this class does not parse, and a long
     * count that reads 0 when its key is absent. Setting one form leaves the others unchanged, so
     * code that updates the login time should set all three to keep them consistent.
     */
    @SerializedName("last_login_date")
    private String last_login_date;

    @SerializedName("last_login_date_at_utc")
    private String last_login_date_at_utc;

    @SerializedName("last_login_date_in_utc_millis")
    private long last_login_date_in_utc_millis;

    @SerializedName("belrazo_created_time")
    public String belrazo_created_time;
    @SerializedName("dev_asset_path")
    private String dev_asset_path;
    /**
     * Public identity fields with getters and setters as well; Gson writes them straight from the
     * user_id, unique_id and user_name keys.
     */
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("unique_id")
    public String unique_id;
    @SerializedName("is_password_generated")
    private String is_password_generated;
    @SerializedName("user_name")
    public String user_name;
    @SerializedName("is_active")
    private String is_active;

    @SerializedName("avail_status_name")
    public String avail_status_name;
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    /**
     * Account-level role strings; each Relationship has its own role_ fields for one binder, and
     * the two sets are read separately.
     */
    @SerializedName("role_name")
    public String role_name;
    @SerializedName("role_display_name")
    public String role_display_name;
    @SerializedName("role_id")
    public String role_id;
    @SerializedName("user_type")
    private String user_type;

    /**
     * Private here, although the matching field in Relationship is public, so this one is
     * reachable only through getStatus_color_code.
     */
    @SerializedName("status_color_code")
    private String status_color_code;

    @SerializedName("om_id")
    private String om_id;
    @SerializedName("belrazo_language")
    private String belrazo_language;
    @SerializedName("category")
    private String category;
    @SerializedName("is_super_admin")
    private String is_super_admin;

    @SerializedName("is_org_admin")
    private String isOrgAdmin;

    @SerializedName("last_updated_at")
    private String last_updated_at;

    @SerializedName("is_agent_user")
    private String is_agent_user;

    @SerializedName("is_mapping_applicable")
    private String is_mapping_applicable;

    /**
     * Public, unlike the neighbouring is_ flags, but it is also a raw String that callers must
     * compare themselves.
     */
    @SerializedName("is_customer_accessible")
    public String is_customer_accessible;

    /**
     * Account-level profile URL; Relationship's profile_url is a separate field, filled from that
     * row's own key.
     */
    @SerializedName("profile_url")
    public String profile_url;

    @SerializedName("status_remarks")
    public String status_remarks;

    /**
     * Its setter, setDelete_reason, sits further down, after the last-login accessors rather than
     * next to its getter.
     */
    @SerializedName("delete_reason")
    private String delete_reason;

    @SerializedName("login_date")
    private String login_date;

    @SerializedName("login_session_status")
    private String login_session_status;

    @SerializedName("instructions_binder_id")
    private String instructions_binder_id;

    @SerializedName("is_login_blocked")
    private String isLoginBlocked;

    /**
     * A long, while belrazo_created_time above is a String. Time values in this class are not
     * stored in one common type.
     */
    @SerializedName("belrazo_updated_time")
    public long belrazo_updated_time;

    @SerializedName("service_request_pool_id")
    private String serviceRequestPoolId;

    @SerializedName("is_binder_creation_required")
    private String isBinderCreationRequired;

    /**
     * A counter kept as a String, so any arithmetic needs parsing by the caller, and null means
     * the key was absent.
     */
    @SerializedName("failed_login_live_counter")
    private String failedLoginLiveCounter;

    @SerializedName("allow_external_users_in_rm_sdk")
    private String allowExternalUsersInRmSdk;

    /**
     * The number and the country code below are separate strings, and nothing here joins or
     * validates them.
     */
    @SerializedName("contact_number")
    private String contact_number;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("belrazo_timezone")
    public String belrazo_timezone;

    /**
     * String here, while Relationship maps the same keys to long; null means the key was absent.
     */
    @SerializedName("ooo_from_date")
    private String ooo_from_date;

    @SerializedName("ooo_to_date")
    private String ooo_to_date;

    @SerializedName("is_import_data_processed")
    private String isImportDataProcessed;

    @SerializedName("internal_ooo_display_message")
    private String internalOooDisplayMessage;

    /**
     * A nested object. Gson builds an ImportDetailsDTO when the key holds an object and leaves the
     * field null when the key is absent or null, so callers must null-check before reading import
     * fields.
     */
    @SerializedName("import_details")
    private ImportDetailsDTO importDetails;

    /**
     * Gson fills this with a new list of Relationship objects. When the key is absent the field
     * stays null rather than empty, so callers should check for null before iterating.
     */
    @SerializedName("relationship")
    public List<Relationship> relationship;


    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getRelationship.
     */
    public void setRelationship(List<Relationship> relationship) {
        this.relationship = relationship;
    }

    /**
     * Hands out the same list the field holds, so a caller that changes it changes this object's
     * relationships, and the result is null when the key was absent.
     */
    public List<Relationship> getRelationship() {
        return relationship;
    }

    public String getBelrazo_user_id() {
        return belrazo_user_id;
    }

    public void setBelrazo_user_id(String belrazo_user_id) {
        this.belrazo_user_id = belrazo_user_id;
    }

    /**
     * Returns the top-level org_id; Relationship exposes the same JSON key through getOrg_id, with
     * a different accessor name.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public String getServices_binder_id() {
        return services_binder_id;
    }

    public void setServices_binder_id(String services_binder_id) {
        this.services_binder_id = services_binder_id;
    }


    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public boolean isIs_default_avatar() {
        return is_default_avatar;
    }

    public void setIs_default_avatar(boolean is_default_avatar) {
        this.is_default_avatar = is_default_avatar;
    }

    public String getAsset_path() {
        return asset_path;
    }

    public void setAsset_path(String asset_path) {
        this.asset_path = asset_path;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    /**
     * Returns the stored full_name unchanged; it is filled from its own key and not built from
     * first_name and last_name, so the three can disagree.
     */
    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public boolean isIs_on_boarded() {
        return is_on_boarded;
    }

    public void setIs_on_boarded(boolean is_on_boarded) {
        this.is_on_boarded = is_on_boarded;
    }

    public String getDev_asset_path() {
        return dev_asset_path;
    }

    public void setDev_asset_path(String dev_asset_path) {
        this.dev_asset_path = dev_asset_path;
    }

    public String getIs_password_generated() {
        return is_password_generated;
    }

    public void setIs_password_generated(String is_password_generated) {
        this.is_password_generated = is_password_generated;
    }

    public String getIs_super_admin() {
        return is_super_admin;
    }

    public void setIs_super_admin(String is_super_admin) {
        this.is_super_admin = is_super_admin;
    }

    /**
     * Returns the raw string; unlike Relationship.isServiceRequestBinder, no method converts this
     * flag to a boolean.
     */
    public String getIsServiceRequest() {
        return isServiceRequest;
    }

    public void setIsServiceRequest(String isServiceRequest) {
        this.isServiceRequest = isServiceRequest;
    }

    public String getBelrazo_user_name() {
        return belrazo_user_name;
    }

    public void setBelrazo_user_name(String belrazo_user_name) {
        this.belrazo_user_name = belrazo_user_name;
    }

    public String getBelrazo_user_org_id() {
        return belrazo_user_org_id;
    }

    public void setBelrazo_user_org_id(String belrazo_user_org_id) {
        this.belrazo_user_org_id = belrazo_user_org_id;
    }

    public String getBelrazo_user_type() {
        return belrazo_user_type;
    }

    public void setBelrazo_user_type(String belrazo_user_type) {
        this.belrazo_user_type = belrazo_user_type;
    }

    public String getBelrazo_registered_email() {
        return belrazo_registered_email;
    }

    public void setBelrazo_registered_email(String belrazo_registered_email) {
        this.belrazo_registered_email = belrazo_registered_email;
    }

    public String getBelrazo_created_time() {
        return belrazo_created_time;
    }

    public void setBelrazo_created_time(String belrazo_created_time) {
        this.belrazo_created_time = belrazo_created_time;
    }

    /**
     * Returns 0 when the JSON omitted the key, because the field is a primitive long.
     */
    public long getBelrazo_updated_time() {
        return belrazo_updated_time;
    }

    public void setBelrazo_updated_time(long belrazo_updated_time) {
        this.belrazo_updated_time = belrazo_updated_time;
    }

    public String getBelrazo_language() {
        return belrazo_language;
    }

    public void setBelrazo_language(String belrazo_language) {
        this.belrazo_language = belrazo_language;
    }

    public String getBelrazo_timezone() {
        return belrazo_timezone;
    }

    public void setBelrazo_timezone(String belrazo_timezone) {
        this.belrazo_timezone = belrazo_timezone;
    }

    public String getOm_id() {
        return om_id;
    }

    public void setOm_id(String om_id) {
        this.om_id = om_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvail_status_name() {
        return avail_status_name;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public String getIsOrgAdmin() {
        return isOrgAdmin;
    }

    public void setIsOrgAdmin(String isOrgAdmin) {
        this.isOrgAdmin = isOrgAdmin;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    public String getIs_mapping_applicable() {
        return is_mapping_applicable;
    }

    public void setIs_mapping_applicable(String is_mapping_applicable) {
        this.is_mapping_applicable = is_mapping_applicable;
    }

    public String getIs_agent_user() {
        return is_agent_user;
    }

    public void setIs_agent_user(String is_agent_user) {
        this.is_agent_user = is_agent_user;
    }

    public String getIs_customer_accessible() {
        return is_customer_accessible;
    }

    public void setIs_customer_accessible(String is_customer_accessible) {
        this.is_customer_accessible = is_customer_accessible;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDelete_reason() {
        return delete_reason;
    }


    public String getLast_login_date() {
        return last_login_date;
    }

    public void setLast_login_date(String last_login_date) {
        this.last_login_date = last_login_date;
    }

    public String getLast_login_date_at_utc() {
        return last_login_date_at_utc;
    }

    public void setLast_login_date_at_utc(String last_login_date_at_utc) {
        this.last_login_date_at_utc = last_login_date_at_utc;
    }

    /**
     * Returns 0 when the key was absent, so callers treating the value as a timestamp should check
     * for 0 before formatting it.
     */
    public long getLast_login_date_in_utc_millis() {
        return last_login_date_in_utc_millis;
    }

    public void setLast_login_date_in_utc_millis(long last_login_date_in_utc_millis) {
        this.last_login_date_in_utc_millis = last_login_date_in_utc_millis;
    }

    /**
     * The setter for delete_reason, placed apart from getDelete_reason; it only stores the given
     * string.
     */
    public void setDelete_reason(String delete_reason) {
        this.delete_reason = delete_reason;
    }

    public String getInstructions_binder_id() {
        return instructions_binder_id;
    }

    public void setInstructions_binder_id(String instructions_binder_id) {
        this.instructions_binder_id = instructions_binder_id;
    }

    public String getLogin_date() {
        return login_date;
    }

    public void setLogin_date(String login_date) {
        this.login_date = login_date;
    }

    public String getLogin_session_status() {
        return login_session_status;
    }

    public void setLogin_session_status(String login_session_status) {
        this.login_session_status = login_session_status;
    }

    public String getIsLoginBlocked() {
        return isLoginBlocked;
    }

    public void setIsLoginBlocked(String isLoginBlocked) {
        this.isLoginBlocked = isLoginBlocked;
    }

    public String getServiceRequestPoolId() {
        return serviceRequestPoolId;
    }

    public void setServiceRequestPoolId(String serviceRequestPoolId) {
        this.serviceRequestPoolId = serviceRequestPoolId;
    }

    public void setIsBinderCreationRequired(String isBinderCreationRequired) {
        this.isBinderCreationRequired = isBinderCreationRequired;
    }

    public String getIsBinderCreationRequired() {
        return isBinderCreationRequired;
    }

    public String getFailedLoginLiveCounter() {
        return failedLoginLiveCounter;
    }

    public void setFailedLoginLiveCounter(String failedLoginLiveCounter) {
        this.failedLoginLiveCounter = failedLoginLiveCounter;
    }

    public String getAllowExternalUsersInRmSdk() {
        return allowExternalUsersInRmSdk;
    }

    public void setAllowExternalUsersInRmSdk(String allowExternalUsersInRmSdk) {
        this.allowExternalUsersInRmSdk = allowExternalUsersInRmSdk;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns the String form, or null when absent; Relationship's getOoo_from_date returns a long
     * for the same key.
     */
    public String getOoo_from_date() {
        return ooo_from_date;
    }

    public void setOoo_from_date(String ooo_from_date) {
        this.ooo_from_date = ooo_from_date;
    }

    public String getOoo_to_date() {
        return ooo_to_date;
    }

    public void setOoo_to_date(String ooo_to_date) {
        this.ooo_to_date = ooo_to_date;
    }

    public String getIsImportDataProcessed() {
        return isImportDataProcessed;
    }

    public void setIsImportDataProcessed(String isImportDataProcessed) {
        this.isImportDataProcessed = isImportDataProcessed;
    }

    public String getInternalOooDisplayMessage() {
        return internalOooDisplayMessage;
    }

    public void setInternalOooDisplayMessage(String internalOooDisplayMessage) {
        this.internalOooDisplayMessage = internalOooDisplayMessage;
    }

    /**
     * May return null, since Gson leaves the field unset when the response has no import_details
     * object.
     */
    public ImportDetailsDTO getImportDetails() {
        return importDetails;
    }

    public void setImportDetails(ImportDetailsDTO importDetails) {
        this.importDetails = importDetails;
    }

    /**
     * One row of user import data as the service returns it, with camelCase Java names over
     * snake_case keys. The isValid flag and the errors list describe that row's validation. Every
     * field is private, so code reaches the data only through the accessors.
     */
    public static class ImportDetailsDTO {

        @SerializedName("email_address")
        private String emailAddress;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("country_code")
        private String countryCode;
        @SerializedName("unique_id")
        private String uniqueId;
        @SerializedName("full_name")
        private String fullName;
        /**
         * The default_ and delegate_ values are plain strings, with no link to Users objects in
         * this class.
         */
        @SerializedName("default_rm")
        private String defaultRm;
        @SerializedName("default_csm")
        private String defaultCsm;
        @SerializedName("sub_segment")
        private String subSegment;
        @SerializedName("recid")
        private String recid;
        @SerializedName("default_ia")
        private String defaultIa;
        @SerializedName("default_ic")
        private String defaultIc;
        @SerializedName("mobile_number")
        private String mobileNumber;
        /**
         * Read from this row's own user_type key, separately from Users.user_type, so the import
         * row's value and the account's value can differ.
         */
        @SerializedName("user_type")
        private String userType;


        @SerializedName("external_id")
        private String externalId;
        @SerializedName("designation")
        private String designation;
        @SerializedName("role")
        private String role;
        @SerializedName("delegate_rm")
        private String delegateRm;
        @SerializedName("delegate_csm")
        private String delegateCsm;
        @SerializedName("first_name")
        private String firstName;
        /**
         * The key is "isValid", in camelCase unlike the snake_case keys around it, so changing the
         * annotation to match the others would stop Gson from filling this field. It is stored as
         * a String, so callers compare the text.
         */
        @SerializedName("isValid")
        private String isValid;
        /**
         * Declared as List<Object>, so Gson fills it with its generic types: a JSON object element
         * becomes a Map, a string stays a String, and a number becomes a Double. Callers must
         * check each element's type before casting.
         */
        @SerializedName("errors")
        private List<Object> errors;


        public String getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getDefaultRm() {
            return defaultRm;
        }

        public void setDefaultRm(String defaultRm) {
            this.defaultRm = defaultRm;
        }

        public String getDefaultCsm() {
            return defaultCsm;
        }

        public void setDefaultCsm(String defaultCsm) {
            this.defaultCsm = defaultCsm;
        }

        public String getSubSegment() {
            return subSegment;
        }

        public void setSubSegment(String subSegment) {
            this.subSegment = subSegment;
        }

        public String getRecid() {
            return recid;
        }

        public void setRecid(String recid) {
            this.recid = recid;
        }

        public String getDefaultIa() {
            return defaultIa;
        }

        public void setDefaultIa(String defaultIa) {
            this.defaultIa = defaultIa;
        }

        public String getDefaultIc() {
            return defaultIc;
        }

        public void setDefaultIc(String defaultIc) {
            this.defaultIc = defaultIc;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getExternalId() {
            return externalId;
        }

        public void setExternalId(String externalId) {
            this.externalId = externalId;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getDelegateRm() {
            return delegateRm;
        }

        public void setDelegateRm(String delegateRm) {
            this.delegateRm = delegateRm;
        }

        public String getDelegateCsm() {
            return delegateCsm;
        }

        public void setDelegateCsm(String delegateCsm) {
            this.delegateCsm = delegateCsm;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        /**
         * Returns the stored list itself, or null when the key was absent, so callers must
         * null-check it and know that changes to it change this object.
         */
        public List<Object> getErrors() {
            return errors;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes by the caller
         * show through getErrors.
         */
        public void setErrors(List<Object> errors) {
            this.errors = errors;
        }
    }

}
