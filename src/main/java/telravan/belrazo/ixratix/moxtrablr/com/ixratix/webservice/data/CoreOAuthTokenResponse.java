package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * The OAuth token response of the core service.
 */
public class CoreOAuthTokenResponse extends BaseResponse {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
