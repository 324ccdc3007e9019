/*
 * Only logs the outcome of a lock-meet request: an info line on success, and an error line with
 * the code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/** Logs the result of locking a meet. */
public final class LockMeetCallback implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void result) {
        Log.i("o", "lock meet success");
    }

    @Override
    public final void onError(int errorCode, String message) {
        // The two {} placeholders take errorCode and message in that order.
        Log.e("o", "Lock Meet(), code={}, message={}", errorCode, message);
    }
}
