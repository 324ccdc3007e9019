/*
 * Holds the arguments of an SDK access-token request so it can be sent again, and serves as that
 * request's callback. Error 302 with the message exactly "Y" becomes error 115 when no RM session
 * check callback is set. Otherwise a LoginRetryResultCallback wrapping this object is handed to
 * that check, and a true answer resends the request. Every other result goes straight to the
 * LoginResultCallback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Application;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;

import app.text.TextMatcher;

public final class LoginRetryData implements MEPInteractor.Callback {

    public final MEPLoginInteractorImpl interactor;
    public final Application application;
    public final String email;
    public final String password;
    public final LoginResultCallback callback;
    public final String countryCode;
    public final String phoneNumber;
    public final long timestamp;
    public final boolean rememberMe;
    public final String deviceId;
    public final String appVersion;
    public final boolean forceLogin;
    public final String organizationId;
    public final String sessionToken;


    /**
     * The parameter order differs from the field order: callback comes second, before application.
     * The replay in LoginRetryResultCallback passes the values in a different order again, with
     * the callback last.
     */
    public LoginRetryData(MEPLoginInteractorImpl interactor, LoginResultCallback callback, Application application, String email, String password, String countryCode, String phoneNumber, long timestamp, boolean rememberMe, String deviceId, String appVersion, boolean forceLogin, String organizationId, String sessionToken) {
        this.interactor = interactor;
        this.callback = callback;
        this.application = application;
        this.email = email;
        this.password = password;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.timestamp = timestamp;
        this.rememberMe = rememberMe;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.forceLogin = forceLogin;
        this.organizationId = organizationId;
        this.sessionToken = sessionToken;
    }

    @Override
    public final void onCompleted(Object param) {
        this.callback.onCompleted(param);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (errorCode == 302) {
            // The match is case-sensitive, so only the exact message "Y" triggers the limit
            // handling. Any other 302 is forwarded unchanged.
            boolean loginCountExceeded = TextMatcher.CASE_SENSITIVE.contentEquals(errorMessage, "Y");
            if (loginCountExceeded) {
                // Login limit exceeded
                if (MEPAppConfig.getRMSessionCheckCallback() == null) {
                    // Without a session check, the limit case ends as 115 with the MEPErrorCode
                    // message. LoginRetryCallback uses 201 with a resource string instead.
                    this.callback.onError(115, MEPErrorCode.getErrorMsg(115));
                } else {
                    // The decision is left to the configured check. Its answer arrives as a
                    // boolean in LoginRetryResultCallback.onCompleted.
                    MEPAppConfig.getRMSessionCheckCallback().onCompleted(new LoginRetryResultCallback(this));
                }

                // Returning here keeps the original 302 from also reaching the result callback.
                return;
            }
        }

        this.callback.onError(errorCode, errorMessage);
    }
}
