/*
 * Maps one contact returned for meeting scheduling, with Gson filling the annotated fields from
 * their JSON keys. Three flags carry no @SerializedName: isClickable starts true, and isSection
 * and isSelected start false. Two contacts are equal when they match on the first identifier both
 * of them have, checked in the order unique_id, user_id, first_name. hashCode hashes the first
 * non-null of the same three fields.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import com.google.gson.annotations.SerializedName;
import app.text.StringChecks;
import app.text.TextMatcher;

/**
 * Purpose: 此类用于计划会议获取contacts
 */
public class ScheduledMeetContacts {
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    @SerializedName("avail_status_id")
    public String avail_status_id;
    @SerializedName("avail_status_name")
    public String avail_status_name;
    @SerializedName("first_name")
    public String first_name;
    /**
     * isSection is public like the mapped fields, while isSelected and isClickable are private and
     * reached only through their accessors.
     */
    public boolean isSection;
    private boolean isSelected;
    @SerializedName("last_name")
    public String last_name;
    @SerializedName("belrazo_on_boarded")
    public String belrazo_on_boarded;
    @SerializedName("profile_url")
    public String profile_url;
    @SerializedName("role_display_name")
    public String role_display_name;
    @SerializedName("role_id")
    public String role_id;
    @SerializedName("role_name")
    public String role_name;
    @SerializedName("status_invite")
    public String status_invite;
    @SerializedName("status_remarks")
    public String status_remarks;
    @SerializedName("unique_id")
    public String unique_id;
    @SerializedName("user_id")
    public String user_id;
    /**
     * Starts true, so a contact stays clickable until setClickable(false) is called.
     */
    private boolean isClickable = true;

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. After that, null or a different runtime class is
        // never equal, and that includes a subclass, because getClass is compared rather than
        // using instanceof.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScheduledMeetContacts contacts = (ScheduledMeetContacts) obj;
        // An identifier is used only when both sides have it; if just one side has unique_id, the
        // check falls through to user_id. Example: two contacts both with unique_id "a1", one with
        // user_id "7" and one with "9", are compared on "a1" alone and are equal whatever user_id
        // holds.
        if (unique_id != null && contacts.unique_id != null) {
            int flags = StringChecks.ZERO;
            return TextMatcher.CASE_SENSITIVE.contentEquals(unique_id, contacts.unique_id);
        } else if (user_id != null && contacts.user_id != null) {
            int flags = StringChecks.ZERO;
            return TextMatcher.CASE_SENSITIVE.contentEquals(user_id, contacts.user_id);
        } else {
            int flags = StringChecks.ZERO;
            // When neither unique_id nor user_id is set on both sides, first_name decides, even if
            // one side has an id. How a null first_name is treated depends on
            // TextMatcher.CASE_SENSITIVE.contentEquals.
            return TextMatcher.CASE_SENSITIVE.contentEquals(first_name, contacts.first_name);
        }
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

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getBelrazo_on_boarded() {
        return belrazo_on_boarded;
    }

    public String getProfile_url() {
        return profile_url;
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

    public String getStatus_invite() {
        return status_invite;
    }

    public String getStatus_remarks() {
        return status_remarks;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Built from the first of unique_id, user_id and first_name that is set, following the order
     * equals checks them in. When all three are null the result is 0.
     */
    @Override
    public int hashCode() {
        if (unique_id != null) {
            return unique_id.hashCode();
        }
        if (user_id != null) {
            return user_id.hashCode();
        }
        return first_name != null ? first_name.hashCode() : 0;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isSection() {
        return isSection;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setBelrazo_on_boarded(String belrazo_on_boarded) {
        this.belrazo_on_boarded = belrazo_on_boarded;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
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

    public void setSection(boolean section) {
        isSection = section;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus_invite(String status_invite) {
        this.status_invite = status_invite;
    }

    public void setStatus_remarks(String status_remarks) {
        this.status_remarks = status_remarks;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
