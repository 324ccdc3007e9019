/*
 * Ignores a successful video join and logs the error code and message when the join fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class JoinVideoCallback2 implements ApiCallback {
    @Override
    public final void onCompleted(Object result) {
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("s70", "joinVideo(), errorCode={}, message={}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
    }
}
