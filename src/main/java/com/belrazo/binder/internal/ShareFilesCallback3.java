/*
 * First step of sharing a file in a live meeting. When joining file share succeeds, it adds the
 * named file through the manager's file presenting provider and passes along the caller's callback
 * wrapped with the manager. When joining fails, the caller's callback, if there is one, receives
 * the error first, and then the error is logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class ShareFilesCallback3 implements ApiCallback<Void> {
    public final ApiCallback callback;
    public final String fileName;
    public final LiveMeetManager meetManager;

    public ShareFilesCallback3(LiveMeetManager liveMeetManager, String fileName, ApiCallback apiCallback) {
        this.meetManager = liveMeetManager;
        this.fileName = fileName;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(sessionError);
        }
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager",
                com.google.android.gms.internal.places.a_2.n("start share files failded, join file share failed and error code is ",
                sessionError, ", error message is ").append(sessionError.getErrorMessage()).toString());
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        Log.i("LiveMeetManager", "Start share files, join file share successfully!");
        // The outer callback is not told of success at this point. Instead it is wrapped and
        // handed to the add-file call, which reports the final result.
        this.meetManager.getFilePresentingProvider().addFile(this.fileName, new LiveMeetCallbackWrapper(this.meetManager, this.callback));
    }
}
