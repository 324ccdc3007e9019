/*
 * Reply to a connect request, made of BaseResponse's fields plus one binder_id string.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class ConnectResponse extends BaseResponse {

    private String binder_id;

    public String getBinder_id() {
        return binder_id;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }
}
