/*
 * Holds the four string values of a token request, filled through setters and read back through
 * getters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class CoreOAuthTokenRequest {

    private String client_id;
    private String client_secret;
    private String orgid;
    private String uniqueid;

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

}
