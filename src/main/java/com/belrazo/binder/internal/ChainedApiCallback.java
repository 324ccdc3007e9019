/*
 * Forwards a meet SDK result to an optional inner callback. On success it also posts a meet UI
 * event through LiveMeetManager after the inner callback runs. Failures are only forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ChainedApiCallback implements ApiCallback<Void> {
    public final ApiCallback callback;

    public ChainedApiCallback(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onFailed(SessionError error) {
        if (this.callback != null) {
            this.callback.onFailed(error);
        }
    }

    @Override
    public void onCompleted(Void result) {
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
        // This runs even when no inner callback was given, so every success triggers the UI event.
        LiveMeetManager.postMeetUiEvent();
    }
}
