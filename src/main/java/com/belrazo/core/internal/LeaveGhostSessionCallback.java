/*
 * Interactor callback for leaving or ending a ghost session that only logs the result: completion
 * at info level, and failure with its code and message at error level. Nothing else reacts.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

public final class LeaveGhostSessionCallback implements Interactor.Callback<Void> {
    public LeaveGhostSessionCallback() {
    }

    public void onCompleted(Void r2) {
        Log.i(MxSessionManager.TAG, "leaveOrEndGhostSession: completed");
    }

    public void onError(int errorCode, String message) {
        Log.e(MxSessionManager.TAG, "leaveOrEndGhostSession: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
