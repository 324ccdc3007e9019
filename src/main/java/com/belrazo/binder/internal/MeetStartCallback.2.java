package com.belrazo.binder.internal;

import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class MeetStartCallback implements LiveMeetManager.OnMeetStartCallback {
    public final BinderChatPresenter presenter;

    public MeetStartCallback(BinderChatPresenter binderChatPresenter) {
        this.presenter = binderChatPresenter;
    }

    @Override
    public final void onMeetStarted(String sessionKey) {
        // Navigation happens only while a host view is present. Progress is hidden either way.
        if (BinderChatPresenter.getHostViewForCheck(this.presenter) != null) {
            ((ChatView) BinderChatPresenter.getHostViewForMeet(this.presenter)).navigateToMeet(sessionKey);
        }
        this.presenter.hideProgress();
    }

    @Override
    public final void onMeetStartFailed(int errorCode, String message) {
        // Beyond hiding progress, the error code and message are ignored.
        this.presenter.hideProgress();
    }
}
