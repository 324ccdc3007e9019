/*
 * Starts login after a preceding Boolean step ends, on success or failure alike, passing the
 * caller's callback on and discarding the step's own outcome.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxLoginImpl;

public final class LoginFailureCallback implements ApiCallback<Boolean> {
    public final ApiCallback callback;
    public final MxLoginImpl login;

    public LoginFailureCallback(MxLoginImpl mxLoginImpl, ApiCallback apiCallback) {
        this.login = mxLoginImpl;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        // The error is dropped; login proceeds as on success.
        this.login.login(this.callback);
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Boolean result) {
        this.login.login(this.callback);
    }
}
