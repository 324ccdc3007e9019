/*
 * Logs whether a comment was created; onCompleted and onError only write a log line and neither
 * one changes any app state.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CommentCreateCallback2 implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        Log.i("nz0", "Todo createComment(), completed.");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("nz0", "Todo createComment(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
