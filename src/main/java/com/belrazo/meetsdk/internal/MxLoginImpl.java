/*
 * Holds the credentials for one connection and sends LOGIN and LOGOUT JSON requests through an
 * MxBinderSdk. Each connect method stores the credentials, re-attaches the single user-state
 * listener and then sends a LOGOUT, passing a callback object built from this instance and the
 * caller's callback. login picks the LOGIN form from what is stored: a token login when
 * accessToken is non-empty, otherwise a client login with client id, secret and unique id.
 * Connecting by token clears uniqueId and connecting by unique id clears accessToken, which steers
 * that choice. cleanup resets the status fields and drops the SDK, after which login throws and
 * logout only logs.
 */
package com.belrazo.meetsdk.internal;

import android.content.Context;

import app.text.StringChecks;

import com.belrazo.core.internal.JsonRequestFactory;
import com.belrazo.core.internal.LoginCallback;
import com.belrazo.core.internal.LoginCallbackForwarder;
import com.belrazo.core.internal.LoginFailureCallback;
import com.belrazo.core.internal.LogoutCallback;
import com.belrazo.core.internal.LogoutResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.UUID;

public class MxLoginImpl {

    public MxBinderSdk binderSdk;
    public MxBinderSdk.UserState userState = MxBinderSdk.UserState.NONE;
    public String accessToken, clientId, secret, orgId, uniqueId;
    public OnClientEventListener clientEventListener;
    public LoginStatus loginStatus = LoginStatus.None;
    /**
     * Created once and bound to this instance, so the remove and add in setBinderSdkListener
     * always act on the same object.
     */
    private final MxLoginUserStateListener userStateListener = new MxLoginUserStateListener(this);

    public enum LoginStatus {
        None,
        Initialing,
        Logining,
        Logined,
    }

    public MxLoginImpl(MxBinderSdk binderSdk) {
        this.binderSdk = binderSdk;
    }


    public final void login(final ApiCallback callback) {
        // A non-empty token takes priority. The client-credentials branch runs only when the token
        // is null or empty.
        if (!TextUtils.isEmpty(accessToken)) {
            if (this.binderSdk != null) {
                // Status moves to Logining before the request is sent. Each LOGIN request carries
                // a fresh random UUID as its request id.
                loginStatus = LoginStatus.Logining;
                JsonRequest reqLogin = new JsonRequest("LOGIN");
                reqLogin.setRequestId(UUID.randomUUID().toString());
                reqLogin.addDataItem("type", "token");
                reqLogin.addDataItem("token", accessToken);
                this.binderSdk.sendRequest(reqLogin, new MxLoginOrgIdResultListener(this, callback));
            } else {
                throw new IllegalStateException("The SDK must not be null");
            }
        } else {
            Log.i("MxLoginImpl", "loginWithUniqueId");
            if (this.binderSdk != null) {
                loginStatus = LoginStatus.Logining;
                JsonRequest loginReq = new JsonRequest("LOGIN");
                loginReq.setRequestId(UUID.randomUUID().toString());
                loginReq.addDataItem("type", "client");
                loginReq.addDataItem("client_id", this.clientId);
                loginReq.addDataItem("secret", this.secret);
                loginReq.addDataItem("unique_id", this.uniqueId);
                // org_id is optional: when it is null or empty the request omits that key.
                if (!StringChecks.isEmpty(this.orgId)) {
                    loginReq.addDataItem("org_id", this.orgId);
                }
                // The token branch and the client branch hand the response to different listener
                // classes.
                this.binderSdk.sendRequest(loginReq, new MxLoginOrgIdResponseListener(this, callback));
            } else {
                throw new IllegalStateException("The SDK must not be null");
            }
        }

    }

    public final void setBinderSdkListener(final ApiCallback callback) {
        Log.w("MxLoginImpl", "setBinderSdkListener callback=" + callback);
        // The callback is only logged. The one user-state listener is taken out and added again,
        // so it never piles up, and adding it reports the current state at once.
        binderSdk.removeUserStateListener(userStateListener);
        binderSdk.addUserStateListener(userStateListener);
    }

    public void cleanup() {
        Log.w("MxLoginImpl", "cleanup");

        // Resets both status fields and drops the SDK reference, so login now throws
        // IllegalStateException and logout only logs a warning.
        this.loginStatus = LoginStatus.None;
        this.userState = MxBinderSdk.UserState.NONE;
        this.binderSdk = null;
    }

    public void connectWithAccessToken(final String token, final ApiCallback<Void> callback) {
        Log.i("MxLoginImpl", "connectWithAccessToken ");
        // Clearing uniqueId here, together with setting the token, makes login take the token
        // branch.
        this.uniqueId = null;
        this.accessToken = token;
        setBinderSdkListener(callback);
        logout(new LoginCallback(this, callback));
    }

    public void connectWithBinderSdk(Context context, final ApiCallback<Void> callback) {
        Log.i("MxLoginImpl", "connectWithBinderSdk callback=" + callback);
        // Only re-attaches the user-state listener; no request is sent and the context is not
        // read.
        setBinderSdkListener(callback);
    }

    public void connectWithDomainOnly(final ApiCallback<Void> callback) {
        Log.i("MxLoginImpl", "connectWithDomainOnly ");
        setBinderSdkListener(callback);
        // Keeps whatever credentials are already stored and only re-attaches the listener and
        // sends LOGOUT.
        logout(new LoginFailureCallback(this, callback));
    }


    public void connectWithUniqueId(final String clientID, final String secret,
                                    final String orgId, final String uniqueId, final ApiCallback<Void> callback) {
        Log.i("MxLoginImpl", "connectWithUniqueId ");
        // Clearing the token forces login into the client-credentials branch.
        this.accessToken = null;
        this.clientId = clientID;
        this.secret = secret;
        this.orgId = orgId;
        this.uniqueId = uniqueId;
        setBinderSdkListener(callback);
        logout(new LoginCallbackForwarder(this, callback));
    }

    public void disconnect(final ApiCallback<Boolean> callback) {
        Log.i("MxLoginImpl", "disconnect callback=" + callback);
        if (this.binderSdk != null) {
            // LOGOUT must be sent before cleanup, because cleanup nulls binderSdk and logout would
            // then only log. When the SDK is already null nothing is sent and the callback is
            // never invoked.
            this.logout(new LogoutCallback(callback));
            this.cleanup();
        }

    }

    public LoginStatus getLoginStatus() {
        return this.loginStatus;
    }

    public boolean isOnline() {
        // True only when the stored user state is ONLINE; it is NONE after construction and after
        // cleanup.
        return this.userState == MxBinderSdk.UserState.ONLINE;
    }

    public void logout(final ApiCallback<Boolean> callback) {
        // With no SDK the request is skipped and the callback is never called, so a caller waiting
        // on it gets no answer.
        if (this.binderSdk == null) {
            Log.w("MxLoginImpl", "logout mBinderSdk is null");
        } else {
            Log.i("MxLoginImpl", "logout start currentUserId=" + this.binderSdk.getUserId());
            JsonRequest reqLogoff = JsonRequestFactory.createRequest("LOGOUT",
                    UUID.randomUUID().toString());
            this.binderSdk.sendRequest(reqLogoff, new LogoutResponseListener(callback));
        }
    }

    public void setOnClientEventListener(OnClientEventListener eventListener) {
        this.clientEventListener = eventListener;
    }


    public interface OnClientEventListener {
        void onConnected(MxLoginImpl loginImpl);

        void onDisconnected(MxLoginImpl loginImpl, SessionError error);
    }
}
