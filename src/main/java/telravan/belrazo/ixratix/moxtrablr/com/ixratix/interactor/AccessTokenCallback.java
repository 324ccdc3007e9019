/*
 * Handles the HTTP reply to an access-token request during login. A body whose success flag is set
 * and whose token is non-null has its token, unique id and first-login flag saved to preferences,
 * then goes to the interactor to link chat using the same callback. Every other outcome ends in
 * exactly one onError call on the wrapped callback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;

import app.text.StringChecks;
import app.text.TextMatcher;

import retrofit2.Call;
import retrofit2.Response;

public final class AccessTokenCallback extends BaseApiCallback {

    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;


    public AccessTokenCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // The base class handling runs first, before the callback is told anything.
        super.onFailure(call, t);
        t.getMessage();

        // A transport failure with no HTTP reply is always reported as 107 with the standard
        // message, whatever the throwable says.
        this.callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);

        // Get access token
        if (response.body() != null) {
            // Retrofit leaves body() null for non-2xx statuses, so the null-body branch below also
            // covers server error statuses.
            AccessToken.AccessTokenResponse accessTokenResponse = (AccessToken.AccessTokenResponse) response.body();
            // Both conditions must hold. A reply with the success flag set but a null token takes
            // the error branch.
            if (accessTokenResponse.isResponseSuccess() && (accessTokenResponse.getAccess_token() != null)) {
                // Save token
                PreferenceManager.setToken(interactor.context, accessTokenResponse.getAccess_token());
                // All three values are stored before linkChatWithToken is called.
                PreferenceManager.setUniqueId(interactor.context, accessTokenResponse.getUnique_id());
                PreferenceManager.setIsFirstLogin(interactor.context, accessTokenResponse.getIs_first_login());

                // Link chat with token
                interactor.linkChatWithToken(accessTokenResponse.getAccess_token(), this.callback);
            } else {
                // Get response message
                accessTokenResponse.getResponse();

                // Callback
                boolean loginCountExceeded = TextMatcher.CASE_SENSITIVE.contentEquals(
                        accessTokenResponse.getLogin_count_exceeded(), "Y");
                if (loginCountExceeded) {
                    // Code 302 carries the raw flag value ("Y") as its message, not display text.
                    // LoginRetryCallback compares that message against "Y".
                    this.callback.onError(302, accessTokenResponse.getLogin_count_exceeded());
                } else {
                    // For server code 101 the message is chosen in this order: errors, then
                    // response, then the localized default. For example, empty errors and a
                    // response of "Invalid password" give the message "Invalid password".
                    if (accessTokenResponse.getError_code() == 101) {
                        String message = interactor.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR);
                        if (!StringChecks.isEmpty(accessTokenResponse.getErrors())) {
                            message = accessTokenResponse.getErrors();
                        } else if (!StringChecks.isEmpty(accessTokenResponse.getResponse())) {
                            message = accessTokenResponse.getResponse();
                        }
                        this.callback.onError(accessTokenResponse.getError_code(), message);
                    } else {
                        // Any other server error code becomes 101 with the standard message, so
                        // the server's own code is not passed on.
                        this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    }
                }
            }
        } else {
            this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }
}
