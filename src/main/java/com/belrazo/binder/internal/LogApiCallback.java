/*
 * A callback that only logs: results at info level and errors, with code and reason, at error
 * level.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class LogApiCallback implements ApiCallback {
    @Override
    public final void onCompleted(Object result) {
        // The result is cast to String, so any other non-null type throws ClassCastException.
        Log.i("o", "onCompleted: result={}", (String) result);
    }

    @Override
    public final void onError(int code, String reason) {
        Log.e("o", "onError: errorCode={}, errorMsg={}", code, reason);
    }
}
