/*
 * Relays recording-state changes from a live session. Each new state is written to the local log
 * and to the interactor's server log, then passed to the interactor's current event listener if
 * one is set.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.util.Log;

public final class LiveSessionRecordStateListener implements LiveSessionEvents.OnRecordEventListener {

    public final LiveSessionInteractorImpl liveSessionInteractor;

    public LiveSessionRecordStateListener(LiveSessionInteractorImpl liveSessionInteractor) {
        this.liveSessionInteractor = liveSessionInteractor;
    }

    @Override
    public final void onRecordStateChanged(int i) {
        Log.d("LiveSessionInteractorImpl", "onRecordStateChanged state=" + i);
        this.liveSessionInteractor.postServerLog("LiveSessionInteractorImpl", "onRecordStateChanged state=" + i);
        // The listener is read on every event, so a listener set or cleared later takes effect
        // from then on.
        LiveSessionInteractor.OnLiveSessionEventListener listener = this.liveSessionInteractor.liveSessionEventListener;
        if (listener != null) {
            listener.onSessionRecordStateChanged(i);
        }
    }
}
