/*
 * Callback for the unlock-meet request that only logs: an info line on success, and an error line
 * with the code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class UnlockMeetCallback implements Interactor.Callback<Void> {
    public UnlockMeetCallback() {
        super();
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("o", "unlock meet success");
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("o", "unLock Meet(), code={}, message={}", Integer.valueOf(errorCode), errorMsg);
    }
}
