/*
 * Calls login again with the caller's callback once the earlier call finishes, whatever its
 * outcome.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxLoginImpl;

public final class LoginCallback implements ApiCallback {
    public final MxLoginImpl login;

    public final ApiCallback callback;

    public LoginCallback(MxLoginImpl login, ApiCallback callback) {
        this.login = login;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        // Success and failure both lead to login(callback), and the result or error is discarded.
        login.login(callback);
    }

    @Override
    public void onFailed(SessionError err) {
        login.login(callback);
    }
}
