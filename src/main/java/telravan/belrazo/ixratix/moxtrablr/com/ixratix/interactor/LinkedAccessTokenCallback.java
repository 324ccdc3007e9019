/*
 * Handles the access-token reply in the linked-login flow. On success it saves the token, unique
 * id and first-login flag. It then finishes login at once if the chat SDK is already linked, or
 * links chat with the new token first. Failures become one onError call: code 302 carries the raw
 * login-count flag, 303 carries the serialized org list as JSON, and everything else is 101 or
 * 107.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import com.google.gson.Gson;
import com.belrazo.sdk.ChatClient;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AccessToken;

import app.text.StringChecks;
import app.text.TextMatcher;

import retrofit2.Call;
import retrofit2.Response;

public final class LinkedAccessTokenCallback extends BaseApiCallback {

    public final MEPLoginInteractorImpl interactor;
    public final MEPInteractor.Callback callback;


    public LinkedAccessTokenCallback(MEPLoginInteractorImpl interactor, MEPInteractor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        t.getMessage();

        this.callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);

        if (response.body() != null) {
            AccessToken.AccessTokenResponse accessTokenResponse = (AccessToken.AccessTokenResponse) response.body();
            // Both the success flag and a non-null token are required. Otherwise the reply is
            // treated as a failure even if the success flag is set.
            if (accessTokenResponse.isResponseSuccess() &&
                    (accessTokenResponse.getAccess_token() != null)) {
                // Save token
                PreferenceManager.setToken(interactor.context, accessTokenResponse.getAccess_token());
                PreferenceManager.setUniqueId(interactor.context, accessTokenResponse.getUnique_id());
                PreferenceManager.setIsFirstLogin(interactor.context, accessTokenResponse.getIs_first_login());

                // Link chat
                if (ChatClient.isLinked()) {
                    // When the SDK is already linked, no second link call is made, and the saved
                    // token is not given to the SDK.
                    interactor.completeLogin(this.callback);
                } else {
                    interactor.linkChatWithToken(accessTokenResponse.getAccess_token(), this.callback);
                }
            } else {
                // Get response message
                accessTokenResponse.getResponse();

                // Callback
                boolean isLoginExceed = TextMatcher.CASE_SENSITIVE.contentEquals(
                        accessTokenResponse.getLogin_count_exceeded(), "Y");
                if (isLoginExceed) {
                    // The login-count check comes before the multiple-users check, so a reply with
                    // both set reports only 302.
                    this.callback.onError(302, accessTokenResponse.getLogin_count_exceeded());
                } else if (accessTokenResponse.isMultiple_users_matched()) {
                    // Gson serializes the org list into the message string, so the receiver must
                    // parse the JSON. A list of two entries becomes a two-element array, and a
                    // null list becomes the text "null".
                    this.callback.onError(303, new Gson().toJson(accessTokenResponse.getOrg_list()));
                } else {
                    // Server code 101 takes its message from errors, then response, then the
                    // localized default, whichever is first non-empty.
                    if (accessTokenResponse.getError_code() == 101) {
                        String message = interactor.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR);
                        if (!StringChecks.isEmpty(accessTokenResponse.getErrors())) {
                            message = accessTokenResponse.getErrors();
                        } else if (!StringChecks.isEmpty(accessTokenResponse.getResponse())) {
                            message = accessTokenResponse.getResponse();
                        }
                        this.callback.onError(accessTokenResponse.getError_code(), message);
                    } else {
                        // All other server codes become 101, so the server's own code is lost.
                        this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
                    }
                }
            }
        } else {
            // No Token
            // Get response message
            response.message();

            // Call back
            this.callback.onError(101, MEPErrorCode.getErrorMsg(101));
        }
    }
}
