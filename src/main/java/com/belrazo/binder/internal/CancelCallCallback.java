/*
 * Logs the result of a call-cancel request under tag "ae": an info line on completion, and an
 * error line with code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CancelCallCallback implements Interactor.Callback<Void> {
    public final void onCompleted(Void result) {
        Log.i("ae", "tryCancelCall: completed");
    }

    public final void onError(int errorCode, String message) {
        Log.e("ae", "tryCancelCall: errorCode={}, message={}", errorCode, message);
    }
}
