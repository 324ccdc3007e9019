package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Logs the outcome of inviting a call's peer into the meet that replaced the call.
 */
public final class InvitePeerCallback implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void response) {
        Log.i("bd", "invitePeerToMeet: completed");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("bd", "invitePeerToMeet: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
