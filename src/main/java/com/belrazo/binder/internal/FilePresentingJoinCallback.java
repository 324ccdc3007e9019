/*
 * Callback for joining file presenting in a live meet. On success it stores the provider on the
 * LiveMeetManager, hooks the manager's presenter policy to the provider and its meet event
 * listener to the tool provider, then calls the optional caller callback with a null result. On
 * failure it logs the error and forwards it unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.util.Log;

public final class FilePresentingJoinCallback implements ApiCallback<FilePresentingProvider> {

    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public FilePresentingJoinCallback(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(FilePresentingProvider result) {
        Log.i("LiveMeetManager", "Join file presenting successfully!");
        // The cast throws ClassCastException if the SDK delivers any provider type other than
        // MxFilePresentingProvider.
        manager.filePresentingProvider = (MxFilePresentingProvider) result;
        manager.filePresentingProvider.setOnIFilePresentingEventListener(manager.presenterPolicy);
        result.getToolProvider().setOnToolsEventListener(manager.meetEventListener);
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("LiveMeetManager",
                com.google.android.gms.internal.places.a_2.n("Join file presenting failed and error code is ", error,
                        ", error message is ").append(error.getErrorMessage()).toString());
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
