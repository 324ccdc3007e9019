/*
 * Logs the outcome of a deny-invite request at info level for both success and error; it holds no
 * state and takes no further action.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DenyInviteRequestCallback implements Interactor.Callback {

    @Override
    public final void onCompleted(Object result) {
        result = (Void)result;
        Log.i("sc0", "denyInviteRequest(), completed.");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.i("sc0", "denyInviteRequest(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }

    public DenyInviteRequestCallback() {
    }
}
