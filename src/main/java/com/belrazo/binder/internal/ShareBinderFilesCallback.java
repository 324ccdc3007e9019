/*
 * Second stage of sharing binder files in a live meeting. Once joining file share succeeds, it
 * asks the manager's file presenting provider to share the given files and wraps the caller's
 * callback so the final outcome reaches it. If joining fails, the caller's callback, when present,
 * gets the error, and the failure is logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ShareBinderFilesCallback implements ApiCallback {
    public final LiveMeetManager manager;
    public final String binderId;
    public final List files;
    public final ApiCallback callback;

    public ShareBinderFilesCallback(LiveMeetManager manager, String binderId, List files, ApiCallback callback) {
        this.manager = manager;
        this.binderId = binderId;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        ArrayList tags = LiveMeetManager.ignoreViewNames;
        Log.i("LiveMeetManager", "Start share binder files, join file share successfully!");
        LiveMeetManager manager = this.manager;
        String binderId = this.binderId;
        List files = this.files;
        ApiCallback callback = this.callback;
        // The outer callback is handed on inside MeetCallbackWrapper3, so it hears from the share
        // step rather than from this join step. On this path it is passed on without a null check.
        manager.getFilePresentingProvider().shareBinderFiles(binderId, files, new MeetCallbackWrapper3(manager, callback));
    }

    @Override
    public final void onFailed(SessionError error) {
        // The callback may be null, so it is guarded before the error is forwarded. The log line
        // runs afterwards either way.
        if (callback != null) {
            callback.onFailed(error);
        }

        ArrayList tags = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager", "start share binder files failded, join file share failed and error code is " + error + ", error message is " + error.getErrorMessage());
    }
}
