/*
 * Second step of sharing a URL file in a meet, run once joining file sharing has finished. On
 * success it shares the URL through the file presenting provider. On failure it passes the error
 * to the caller's callback and logs it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ShareUrlFilesCallback implements ApiCallback<Void> {
    public final LiveMeetManager meetManager;
    public final String fileUrl;
    public final String fileName;
    public final ApiCallback callback;

    public ShareUrlFilesCallback(
            LiveMeetManager meetManager,
            String fileUrl,
            String fileName,
            ApiCallback callback) {
        this.meetManager = meetManager;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void noResult) {
        Log.i("LiveMeetManager", "Start share url files, join file share successfully!");
        //after join file share success, call share file api
        meetManager.getFilePresentingProvider().shareUrlFile(fileUrl, fileName, (ApiCallback<Void>) new ShareUrlFileCallback(meetManager, callback));
    }

    @Override
    public final void onFailed(SessionError error) {
        // The caller's callback may be null; the failure is then only logged.
        if (callback != null) {
            callback.onFailed(error);
        }
        Log.e("LiveMeetManager", "start share url files failded, join file share failed and" +
                " error code is " + error + ", error message is " + error.getErrorMessage());

    }
}
