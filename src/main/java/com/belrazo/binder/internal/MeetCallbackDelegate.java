/*
 * Wraps an optional API callback. Success is forwarded with a null result and then a meeting UI
 * event is posted; failure is forwarded and nothing is posted.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetCallbackDelegate implements ApiCallback<Void> {
    public final ApiCallback callback;

    public MeetCallbackDelegate(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onCompleted(null);
        }
        // The UI event is posted even when no callback is wrapped, and always after the wrapped
        // callback has run.
        LiveMeetManager.postMeetUiEvent();
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(sessionError);
        }
    }
}
