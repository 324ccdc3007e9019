/*
 * Reports the token from a core OAuth reply to the wrapped callback. A non-null body gives
 * onCompleted with its access token, while a null body or a transport failure gives error 101.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CoreOAuthTokenResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class CoreTokenCallback extends BaseApiCallback {

    public final MEPInteractor.Callback callback;

    /**
     * Only the callback is kept. The interactor and the third string argument are not stored or
     * used.
     */
    public CoreTokenCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback, String unused) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        t.getMessage();
        // This callback reports a transport failure as 101, not the 107 used by the other network
        // callbacks here.
        this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        CoreOAuthTokenResponse coreOAuthTokenResponse = (CoreOAuthTokenResponse) response.body();
        if (coreOAuthTokenResponse != null) {
            // Callback
            String oauthToken = coreOAuthTokenResponse.getAccess_token();
            // The token is passed on as it is. If the body has no access_token, the callback
            // receives onCompleted(null).
            this.callback.onCompleted(oauthToken);
        } else {
            // No Token
            // Get response message
            response.message();

            // Callback
            this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }
}
