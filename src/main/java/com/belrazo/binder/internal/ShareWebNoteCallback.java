/*
 * Runs the second step of sharing a web note in a live meeting, once joining the file share has
 * completed. It then asks the manager's file-presenting provider to share the stored URL and
 * title, and ForwardingMeetCallback carries that result on to the caller's callback. If the join
 * fails, the caller's callback, when present, receives the same SessionError, and the failure is
 * logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ShareWebNoteCallback implements ApiCallback<Void> {
    public final ApiCallback<Void> callback;
    public final LiveMeetManager manager;
    public final String title;
    public final String url;

    public ShareWebNoteCallback(LiveMeetManager liveMeetManager, String url, String title, ApiCallback<Void> apiCallback) {
        this.manager = liveMeetManager;
        this.url = url;
        this.title = title;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("LiveMeetManager", "Start share web note, join file share successfully!");
        this.manager.getFilePresentingProvider().shareWebNote(this.url, this.title, new ForwardingMeetCallback(this.manager, this.callback));
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        ApiCallback<Void> apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(sessionError);
        }
        Log.e("LiveMeetManager", "start share web note failded, join file share failed and error code is " + sessionError + ", error message is " + sessionError.getErrorMessage());
    }
}
