/*
 * Holds one contact's server data as Gson fills it: each @SerializedName ties a JSON key to the
 * field beside it, and the getters and setters only read and write those fields, with no checks,
 * trimming or conversion. A value passed to a setter is exactly what the matching getter returns
 * next, and the calls need no particular order. Beside the bound data sits isSelected, a plain
 * boolean callers can use to mark the contact, for example in a list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact record whose bound fields are all Strings, flags included, so is_connected and
 * belrazo_on_boarded are compared as text, not as booleans. Every field is null until its setter or
 * a binding fills it.
 */
public class ContactModel {
    @SerializedName("is_connected")
    String is_connected;
    @SerializedName("profile_url")
    String profile_url;
    @SerializedName("belrazo_on_boarded")
    String belrazo_on_boarded;
    @SerializedName("first_name")
    String first_name;
    @SerializedName("last_name")
    String last_name;
    /**
     * unique_id, rm_user_id, pam_name, srm_user_id and isSelected are public, so callers may read
     * or write them without the accessors. Because the accessors add no logic, both routes see the
     * same value.
     */
    @SerializedName("unique_id")
    public String unique_id;
    @SerializedName("rm_user_id")
    public String rm_user_id;
    /**
     * p_account_no and customer_number are kept as text, so no numeric parsing or range limit
     * applies to them here.
     */
    @SerializedName("p_account_no")
    String p_account_no;
    @SerializedName("customer_number")
    String customer_number;
    public boolean isSelected;
    @SerializedName("pam_code")
    String pam_code;
    @SerializedName("pam_name")
    public String pam_name;
    @SerializedName("binder_id")
    String binder_id;
    @SerializedName("login_session_status")
    String login_session_status;
    @SerializedName("branch_code")
    String branch_code;
    @SerializedName("branch_name")
    String branch_name;
    @SerializedName("sub_branch_code")
    String sub_branch_code;
    @SerializedName("sub_branch_name")
    String sub_branch_name;
    @SerializedName("srm_user_id")
    public String srm_user_id;
    @SerializedName("category")
    String category;

    public String getBinder_id() {
        return binder_id;
    }

    public String getBranch_code() {
        return branch_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCategory() {
        return category;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getIs_connected() {
        return is_connected;
    }

    public String getLast_name() {
        return last_name;
    }

    /**
     * The accessor pair for login_session_status is spelled getLoginsessionstatus and
     * setLoginsessionstatus, without underscores, unlike the other accessors. Search for that
     * spelling when tracing uses of the field.
     */
    public String getLoginsessionstatus() {
        return login_session_status;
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

    public String getPam_name() {
        return pam_name;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getRm_user_id() {
        return rm_user_id;
    }

    public String getSrm_user_id() {
        return srm_user_id;
    }

    public String getSub_branch_code() {
        return sub_branch_code;
    }

    public String getSub_branch_name() {
        return sub_branch_name;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setBranch_code(String branch_code) {
        this.branch_code = branch_code;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    /**
     * Takes any text, including null. Nothing maps it to a boolean, so callers comparing it must
     * choose the exact string and case they test for.
     */
    public void setIs_connected(String is_connected) {
        this.is_connected = is_connected;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLoginsessionstatus(String login_session_status) {
        this.login_session_status = login_session_status;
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

    public void setPam_name(String pam_name) {
        this.pam_name = pam_name;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setRm_user_id(String rm_user_id) {
        this.rm_user_id = rm_user_id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSrm_user_id(String srm_user_id) {
        this.srm_user_id = srm_user_id;
    }

    public void setSub_branch_code(String sub_branch_code) {
        this.sub_branch_code = sub_branch_code;
    }

    public void setSub_branch_name(String sub_branch_name) {
        this.sub_branch_name = sub_branch_name;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
