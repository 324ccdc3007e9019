/*
 * Holds the two values a connect request carries, a customer unique id and a platform string, with
 * plain accessors and no checks.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class ConnectRequest {

    private String customer_unique_id;

    private String platform;

    public String getCustomer_unique_id() {
        return customer_unique_id;
    }

    public void setCustomer_unique_id(String customer_unique_id) {
        this.customer_unique_id = customer_unique_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
