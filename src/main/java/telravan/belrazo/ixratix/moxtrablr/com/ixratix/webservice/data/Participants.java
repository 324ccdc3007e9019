/*
 * Holds one participant as public string fields plus a host flag, each bound by @SerializedName to
 * the JSON key with the same spelling.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class Participants {

    /**
     * The explicit annotations pin each JSON key, so renaming a field or setting a Gson naming
     * policy leaves the wire names unchanged. The fields are also public, so code can bypass the
     * accessors; both routes read and write the same storage.
     */
    @SerializedName(value = "org_id")
    public String org_id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "email")
    public String email;
    @SerializedName(value = "unique_id")
    public String unique_id;
    @SerializedName(value = "roster_id")
    public String roster_id;
    /**
     * starts is kept as raw text; nothing here parses it.
     */
    @SerializedName(value = "starts")
    public String starts;
    /**
     * A primitive, so a payload without host reads as false rather than null.
     */
    @SerializedName(value = "host")
    public boolean host;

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
