package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class FileShareStartCallback implements ApiCallback {
    public final LiveMeetPresenterImpl controller;

    public FileShareStartCallback(LiveMeetPresenterImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onCompleted(Object data) {
        // The view may already be gone when the result arrives, and then nothing is updated.
        if (controller.view == null) {
            return;
        }
        controller.view.onFileShareStarted();
        controller.view.setSharingButtonSelected(LiveMeetManager.getInst().isPresenter());
    }

    @Override
    public void onFailed(SessionError error) {

    }
}
