package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

/**
 * A callback is used to wrap the callback passed to MXMeetSDK APIs. It forwards the result to the
 * real callback if it's not null. On completion it then notifies the UI to refresh.
 */
public final class JoinFileShareCallback implements ApiCallback<Void> {

    /**
     * May be null, in which case results are only logged and the UI refresh still runs.
     */
    public final ApiCallback<Void> callback;

    public JoinFileShareCallback(LiveMeetManager manager, ApiCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.d("LiveMeetManager", "joinFileShare completed");
        // The wrapped callback hears the result before the UI refresh is triggered.
        if (callback != null) {
            callback.onCompleted(result);
        }

        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public final void onFailed(SessionError error) {
        // A failure is forwarded but does not trigger a UI refresh.
        Log.e("LiveMeetManager", "joinScreenShare onFailed error=" + error);
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
