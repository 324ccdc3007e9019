/*
 * ApiCallback for meet SDK calls whose success or failure needs no handling; both callbacks are
 * empty.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class VoidApiCallback implements ApiCallback {
    @Override
    public final void onFailed(SessionError sessionError) {
    }

    @Override
    public final void onCompleted(Object result) {
    }
}
