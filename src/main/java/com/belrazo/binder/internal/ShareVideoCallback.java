/*
 * Relays the outcome of a video share to an optional caller callback; on success it also posts a
 * meet UI event.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ShareVideoCallback implements ApiCallback {

    public final ApiCallback callback;

    public ShareVideoCallback(LiveMeetManager manager, ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        // The caller is told before the meet UI event is posted.
        if (callback != null) {
            // The caller receives null, not the share result.
            callback.onCompleted(null);
        }

        LiveMeetManager.postMeetUiEvent();
    }

    /**
     * A failure only passes the error to the caller; no meet UI event is posted.
     */
    @Override
    public void onFailed(SessionError error) {
        if (callback != null) {
            callback.onFailed(error);
        }

    }
}
