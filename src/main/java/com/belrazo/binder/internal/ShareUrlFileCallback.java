package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

/**
 * Reports the result of sharing a URL file in a meet to an optional callback; success also
 * refreshes the meet UI.
 */
public final class ShareUrlFileCallback implements ApiCallback<Void> {
    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public ShareUrlFileCallback(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("LiveMeetManager", "shareUrlFile() done.");
        if (callback != null) {
            callback.onCompleted(null);
        }
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("LiveMeetManager", "shareUrlFile() failed, error={}", error);
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
