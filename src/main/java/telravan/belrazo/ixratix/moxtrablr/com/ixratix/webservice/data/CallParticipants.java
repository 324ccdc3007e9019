/*
 * Describes one call participant as parsed from JSON: identity strings, a host flag, a status, a
 * roster id and a start value. The fields are public and are also reachable through getters and
 * setters that read and write them directly, with no checks.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class CallParticipants {
    @SerializedName("host")
    public boolean host;
    @SerializedName("id")
    public String id;
    @SerializedName("org_id")
    public String org_id;
    @SerializedName("unique_id")
    public String unique_id;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("status")
    public String status;
    public String profile_url;
    @SerializedName("roster_id")
    public String roster_id;

    /**
     * Kept as a String, so whatever form the server uses for starts is not parsed or checked here.
     */
    @SerializedName("starts")
    public String starts;



    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getRoster_id() {
        return roster_id;
    }

    public String getStarts() {
        return starts;
    }

    public String getStatus() {
        return status;
    }

    public String getUnique_id() {
        return unique_id;
    }

    /**
     * Returns false when the host key is missing, since a primitive boolean cannot be null.
     */
    public boolean isHost() {
        return host;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public void setRoster_id(String roster_id) {
        this.roster_id = roster_id;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
