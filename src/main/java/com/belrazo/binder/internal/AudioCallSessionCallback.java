/*
 * Passes the outcome of creating an audio call session on to the callback held in a
 * QueryMeetCallback. A completed session is handed over as it is, and an error is logged with its
 * code and message before the same two values are forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class AudioCallSessionCallback implements Interactor.Callback<MeetSessionBridge> {
    /**
     * The callback field is read on each call, not at construction, so both outcomes go to
     * whatever callback the wrapper holds at that time.
     */
    public final QueryMeetCallback meetCallback;

    public AudioCallSessionCallback(QueryMeetCallback queryMeetCallback) {
        this.meetCallback = queryMeetCallback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(MeetSessionBridge meetSessionBridge) {
        this.meetCallback.callback.onCompleted(meetSessionBridge);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.i("AudioCallModel", "create Audio Call Session: error with errorCode = {}, errorMessage = {}.", Integer.valueOf(errorCode), message);
        this.meetCallback.callback.onError(errorCode, message);
    }
}
