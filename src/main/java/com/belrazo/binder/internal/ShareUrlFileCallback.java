package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

/**
 * Result of sharing a URL file in a meet: passes it to the caller's callback (optional) and, on
 * success, asks the meet UI to refresh.
 */
public final class ShareUrlFileCallback implements ApiCallback<Void> {
    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public ShareUrlFileCallback(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void result) {
        if (callback != null) {
            callback.onCompleted(null);
        }
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public final void onFailed(SessionError error) {
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
