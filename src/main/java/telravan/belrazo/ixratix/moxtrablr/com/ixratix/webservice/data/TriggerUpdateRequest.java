/*
 * Pairs a status with a tgd_id, the id each TriggersListResponse trigger carries; with no
 * annotations, JSON keys follow field names.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class TriggerUpdateRequest {

    private String status;
    private String tgd_id;

    public String getStatus() {
        return status;
    }

    public String getTgd_id() {
        return tgd_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTgd_id(String tgd_id) {
        this.tgd_id = tgd_id;
    }
}
