/*
 * Forwards the outcome of a meet call to an optional caller callback. On success it also posts a
 * meet UI event after the caller is notified, while a failure is only forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class LiveMeetCallbackWrapper implements ApiCallback<Void> {
    public final ApiCallback callback;

    public LiveMeetCallbackWrapper(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Void result) {
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public void onFailed(SessionError sessionError) {
        if (this.callback != null) {
            this.callback.onFailed(sessionError);
        }
    }
}
