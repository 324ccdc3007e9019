package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Body of the social channel actions (unsubscribe, delete, ping, re-invite) on a chat.
 */
public class SocialActionRequest {
    private String binderId;

    public String getBinderId() {
        return binderId;
    }

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }
}
