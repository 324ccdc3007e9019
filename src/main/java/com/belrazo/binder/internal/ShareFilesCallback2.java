/*
 * Runs once joining file share in a meet has finished. On success it asks the manager's file
 * presenting provider to share the existing file and hands the caller's callback on inside
 * MeetCallbackDelegate. On failure it passes the error to the caller's callback, if there is one,
 * and logs it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ShareFilesCallback2 implements ApiCallback<Void> {
    public final ApiCallback callback;
    public final LiveMeetManager manager;

    public ShareFilesCallback2(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("LiveMeetManager", "Start share existed files, join file share successfully!");
        manager.getFilePresentingProvider().shareExistedFile(new MeetCallbackDelegate(manager, callback));
    }

    @Override
    public void onFailed(SessionError sessionError) {
        if (callback != null) {
            callback.onFailed(sessionError);
        }
        // The message is built from sessionError.getErrorMessage(), so this branch needs a
        // non-null error.
        Log.e("LiveMeetManager", "start share existed files failed, join file share failed and error code is " + sessionError + ", error message is " + sessionError.getErrorMessage());
    }
}
