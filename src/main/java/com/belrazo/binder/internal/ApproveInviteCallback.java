/*
 * Logs the outcome of an invite approval request and does nothing else on success or error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ApproveInviteCallback implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        Void aVoid = (Void)result;
        Log.i("sc0", "approveInviteRequest(), completed.");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i("sc0", "approveInviteRequest(), errorCode={}, message={}", errorCode, message);
    }
}
