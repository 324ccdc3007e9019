/*
 * Maps a user's name, role, profile URL, availability status and unique_id from JSON through Gson
 * annotations. Every field is public and also has a getter and setter, so direct field writes and
 * setter calls change the same value. Each @SerializedName repeats its field's name, which keeps
 * the JSON key fixed if the Java field is renamed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * avail_status_name and avail_status_display_name are separate strings; setting one never
     * updates the other.
     */
    @SerializedName("avail_status_display_name")
    public String avail_status_display_name;
    @SerializedName("avail_status_name")
    public String avail_status_name;
    @SerializedName("first_name")
    public String first_name;
    @SerializedName("last_name")
    public String last_name;
    /**
     * profile_url is kept as plain text; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("profile_url")
    public String profile_url;
    @SerializedName("role_display_name")
    public String role_display_name;
    /**
     * The same unique_id key appears on UserStatusListResponse.user_status entries.
     */
    @SerializedName("unique_id")
    public String unique_id;


    public String getAvail_status_display_name() {
        return avail_status_display_name;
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

    public String getProfile_url() {
        return profile_url;
    }

    public String getRole_display_name() {
        return role_display_name;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setRole_display_name(String role_display_name) {
        this.role_display_name = role_display_name;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
