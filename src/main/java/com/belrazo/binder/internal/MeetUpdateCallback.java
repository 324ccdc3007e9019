package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

public final class MeetUpdateCallback implements Interactor.Callback<UserBinder> {
    public final MeetInviteCallback2 meetInviteCallback;

    public MeetUpdateCallback(MeetInviteCallback2 meetInviteCallback2) {
        this.meetInviteCallback = meetInviteCallback2;
    }

    @Override
    public final void onCompleted(UserBinder userBinder) {
        // Runs only after the binder exists. It skips the follow-up update when there is no
        // interactor or the topic is empty, so no topic-less update is sent.
        if (this.meetInviteCallback.presenter.meetInteractor != null && !TextUtils.isEmpty(this.meetInviteCallback.topic)) {
            this.meetInviteCallback.presenter.meetInteractor.updateMeet(userBinder, null, 0L, 0L, this.meetInviteCallback.topic, this.meetInviteCallback.agenda, null, new UpdateMeetCallback());
        }
    }

    /**
     * Failures are not passed on from here.
     */
    @Override
    public final void onError(int errorCode, String message) {
    }
}
