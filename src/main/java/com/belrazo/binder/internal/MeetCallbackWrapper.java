/*
 * Adapts a meeting API callback so that, after a successful call, the wrapped callback is notified
 * and a meet UI event is then posted. Failures are forwarded without posting.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetCallbackWrapper implements ApiCallback<Void> {
    public final ApiCallback callback;

    public MeetCallbackWrapper(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        // The manager argument is accepted but not kept; callback may be null, and both methods
        // then skip forwarding.
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Void result) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onCompleted(null);
        }
        // Posted even when no wrapped callback exists.
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(sessionError);
        }
    }
}
