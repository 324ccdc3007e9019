/*
 * Receives a Boolean API result or a failure and ignores both, for calls whose outcome needs no
 * handling.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class NoOpApiCallback implements ApiCallback<Boolean> {
    @Override
    public void onCompleted(Boolean result) {
    }

    @Override
    public void onFailed(SessionError sessionError) {
    }
}
