/*
 * Passes a meet API result on to an optional delegate. A success also posts a meet UI event
 * through LiveMeetManager after the delegate runs, while a failure is only forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ForwardingMeetCallback implements ApiCallback {
    public final ApiCallback delegate;

    public ForwardingMeetCallback(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        delegate = apiCallback;
    }

    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        if (delegate != null) {
            // Success is forwarded with a null result, and the UI event is posted even when there
            // is no delegate.
            delegate.onCompleted(null);
        }
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (delegate != null) {
            delegate.onFailed(sessionError);
        }
    }
}
