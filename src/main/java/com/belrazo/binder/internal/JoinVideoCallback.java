/*
 * Callback for joining video that ignores success and only logs a failure's code and message, so
 * nothing else reacts.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class JoinVideoCallback implements ApiCallback {
    @Override
    public final void onCompleted(final Object result) {
    }

    @Override
    public final void onFailed(final SessionError error) {
        Log.e("o",
                "Join video in onResume failed, errorCode={}, errorMessage={}",
                Integer.valueOf(error.getErrorCode()),
                error.getErrorMessage());
    }
}
