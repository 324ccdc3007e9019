/*
 * Intercepts login errors for the login-count-exceeded case. Error 302 whose message is exactly
 * "Y" is handled in one of two ways. If no RM session check callback is configured, it is reported
 * as 201 with a resource message. Otherwise it is handed to that check as a
 * ConditionalRetryCallback built around this object. All other results pass straight to the
 * LoginResultCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

import app.text.TextMatcher;

public final class LoginRetryCallback implements MEPInteractor.Callback {

    public final MEPLoginInteractorImpl interactor;
    public final LoginResultCallback callback;
    public final String userName;
    public final String password;

    public LoginRetryCallback(MEPLoginInteractorImpl interactor, LoginResultCallback callback, String userName, String password) {
        this.interactor = interactor;
        this.callback = callback;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public final void onCompleted(Object param) {
        this.callback.onCompleted(param);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (errorCode == 302) {
            // The comparison is case-sensitive. A message of "y", or a null message, falls through
            // and is forwarded as a plain 302.
            boolean loginCountExceeded = TextMatcher.CASE_SENSITIVE.contentEquals(errorMessage, "Y");
            if (loginCountExceeded) {
                // Login limit exceeded
                if (MEPAppConfig.getRMSessionCheckCallback() == null) {
                    // Code 302 is replaced by 201, and the message comes from a string resource,
                    // not from MEPErrorCode.
                    this.callback.onError(201, this.interactor.context.getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR));
                } else {
                    MEPAppConfig.getRMSessionCheckCallback().onCompleted(new ConditionalRetryCallback(this, errorCode, errorMessage));
                }

                // Returning here stops the 302 from also reaching the result callback below.
                return;
            }
        }

        this.callback.onError(errorCode, errorMessage);
    }
}
