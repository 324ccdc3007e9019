/*
 * Wraps an optional ApiCallback for a meet call: on success it reports completion to the wrapped
 * callback with a null result and then posts a meet UI event, and on failure it only forwards the
 * SessionError.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetCallbackWrapper3 implements ApiCallback {
    public final ApiCallback callback;

    public MeetCallbackWrapper3(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        Void voidR = (Void) result;
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
        // Posted after the wrapped callback runs, and also when no callback was given.
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public final void onFailed(SessionError error) {
        if (this.callback != null) {
            this.callback.onFailed(error);
        }
    }
}
