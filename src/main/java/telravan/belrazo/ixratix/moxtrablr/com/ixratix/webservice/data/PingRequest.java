/*
 * Carries a customer unique id and org id as two strings; with no annotations, Gson writes each
 * under its field name.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class PingRequest {

    private String cust_unique_id;
    private String cust_org_id;

    public String getCust_org_id() {
        return cust_org_id;
    }

    public String getCust_unique_id() {
        return cust_unique_id;
    }

    public void setCust_org_id(String cust_org_id) {
        this.cust_org_id = cust_org_id;
    }

    public void setCust_unique_id(String cust_unique_id) {
        this.cust_unique_id = cust_unique_id;
    }
}
