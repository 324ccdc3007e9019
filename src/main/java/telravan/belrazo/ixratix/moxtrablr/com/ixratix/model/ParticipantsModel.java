/*
 * Describes one meeting participant with nine public fields and one private sessionkey, plus
 * getters and setters that pass values through unchanged. Because the public fields can be written
 * directly, the accessors are only one route to them, while sessionkey can be set or read only
 * through setSessionkey and getSessionkey. There are no JSON key annotations here, and every
 * String starts null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

public class ParticipantsModel {
    public String email;
    public String id;
    /**
     * host is a primitive, so it cannot be null and reads false until it is set; isHost is its
     * getter in JavaBean boolean form.
     */
    public boolean host;
    public String name;
    public String org_id;
    public String roster_id;
    public String starts;
    public String status;
    public String unique_id;
    private String sessionkey;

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

    public String getSessionkey() {
        return sessionkey;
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

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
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
