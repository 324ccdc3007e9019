/*
 * Logs the outcome of leaving a meet room under tag j61: an info line on success, and an error
 * line with the code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LeaveMeetRoomCallback implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void aVoid) {
        Log.i("j61", "leaveMeetRoom");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("j61", "onError subscribeRoomUsers with: errorCode = {}, message = {}", errorCode, message);
    }
}
