/*
 * Continues a whiteboard share once joining the file share has finished. On success it reads the
 * screen width and height from the manager's application and asks the manager's file presenting
 * provider to share a whiteboard of that size under shareName. It passes a ChainedApiCallback
 * built from the manager and the caller's callback. On failure the caller's callback, if any, gets
 * the error first, and the failure is logged afterwards.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class WhiteBoardShareCallback implements ApiCallback<Void> {
    public final LiveMeetManager manager;
    public final String shareName;
    public final ApiCallback callback;

    public WhiteBoardShareCallback(LiveMeetManager manager, String shareName, ApiCallback callback) {
        this.manager = manager;
        this.shareName = shareName;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("LiveMeetManager", "Start share WhiteBoard, join file share successfully!");

        // Index 0 holds the width and index 1 the height; both are widened to long for the
        // provider.
        int[] width = AndroidUtils.getWidthAndHeight(this.manager.application);
        this.manager.getFilePresentingProvider().shareWhiteBoard((long)width[0], (long)width[1], this.shareName,
                new ChainedApiCallback(this.manager, this.callback));
    }

    @Override
    public void onFailed(SessionError error) {
        if(this.callback != null) {
            this.callback.onFailed(error);
        }

        Log.e("LiveMeetManager", com.google.android.gms.internal.places.a_2.n(
                "start share WhiteBoard failded, join file share failed and error code is ", error,
                ", error message is ").append(error.getErrorMessage()).toString());
    }
}
