/*
 * Handles the result of stopping file presenting. On completion, and on a failure with code 260,
 * it clears the manager's filePresentingProvider and reports completion with a null result. Any
 * other failure is passed on unchanged. With a null wrapped callback, the provider is still
 * cleared.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class FilePresentingStopCallback implements ApiCallback {
    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public FilePresentingStopCallback(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        manager.filePresentingProvider = null;
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }

    }

    @Override
    public final void onFailed(SessionError error) {
        // Error 260 is treated as a successful stop.
        if (error.getErrorCode() == 260) {
            manager.filePresentingProvider = null;
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onFailed(error);
        }

    }
}
