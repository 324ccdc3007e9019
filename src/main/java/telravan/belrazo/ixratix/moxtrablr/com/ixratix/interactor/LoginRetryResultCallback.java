/*
 * Receives the boolean answer of the RM session check. True sends the stored access-token request
 * again through the same LoginResultCallback. False, or an error from the check, reports 107 to
 * that callback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

/**
 * Takes action on RM login retry result.
 */
public final class LoginRetryResultCallback implements MEPInteractor.Callback {
    public final LoginRetryData retryData;

    public LoginRetryResultCallback(LoginRetryData retryData) {
        this.retryData = retryData;
    }

    @Override
    public final void onCompleted(Object param) {
        // param must be a Boolean. Unboxing throws ClassCastException for any other type and
        // NullPointerException for null.
        boolean success = (boolean) param;
        if (success) {
            // Every argument comes from retryData except the literal true, and the new result
            // again reaches retryData.callback, so a further 302 goes through
            // LoginResultCallback's own handling.
            this.retryData.interactor.requestSdkAccessToken(this.retryData.application, this.retryData.email, this.retryData.password, this.retryData.countryCode, this.retryData.phoneNumber, this.retryData.timestamp, this.retryData.rememberMe, this.retryData.deviceId, this.retryData.appVersion, true, this.retryData.forceLogin, this.retryData.organizationId, this.retryData.sessionToken, this.retryData.callback);
        } else {
            this.retryData.callback.onError(107, MEPErrorCode.getErrorMsg(107));
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // The check's own code and message are dropped and replaced by 107.
        this.retryData.callback.onError(107, MEPErrorCode.getErrorMsg(107));
    }
}
