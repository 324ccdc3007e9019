/*
 * Performs the same teardown whatever the result: it cleans up the login and then the SDK,
 * skipping any reference that is null.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxLoginImpl;

public final class LoginCleanupCallback implements ApiCallback<Boolean> {

    public final MxLoginImpl login;
    public final MxBinderSdk sdk;

    public LoginCleanupCallback(MxLoginImpl login, MxBinderSdk sdk) {
        this.login = login;
        this.sdk = sdk;
    }

    @Override
    public void onCompleted(Boolean b) {
        // The Boolean result and the session error are both ignored; only the fact that the call
        // finished matters here.
        if (login != null) {
            login.cleanup();
        }
        if (sdk != null) {
            sdk.cleanup();
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        if (login != null) {
            login.cleanup();
        }
        if (sdk != null) {
            sdk.cleanup();
        }
    }
}
