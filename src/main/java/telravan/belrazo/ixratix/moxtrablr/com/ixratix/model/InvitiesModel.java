package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.io.Serializable;

/**
 * An invitee of a scheduled meet as the local database keeps it (MEET_INVITIES). host is kept as
 * text: "1" for the host, "0" for the others.
 */
public class InvitiesModel implements Serializable {
    private String sessionkey;
    private String email;
    private String name;
    private String host;
    private String unique_id;
    private String id;
    private String status;

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
