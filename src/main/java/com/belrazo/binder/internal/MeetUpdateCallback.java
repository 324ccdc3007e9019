package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

public final class MeetUpdateCallback implements Interactor.Callback<UserBinder> {
    public final MeetInviteCallback2 meetInviteCallback;

    public MeetUpdateCallback(MeetInviteCallback2 meetInviteCallback) {
        this.meetInviteCallback = meetInviteCallback;
    }

    @Override
    public final void onCompleted(UserBinder userBinder) {
        // Runs only after the binder exists. It skips the follow-up update when there is no
        // interactor or the topic is empty, so no topic-less update is sent. The invite callback
        // holds no agenda, so only the topic is set, as the name, with no invites sent.
        if (this.meetInviteCallback.presenter.userMeetsInteractor != null && !TextUtils.isEmpty(this.meetInviteCallback.meetTopic)) {
            this.meetInviteCallback.presenter.userMeetsInteractor.updateMeet(userBinder, this.meetInviteCallback.meetTopic, 0L, 0L, null, false, null, new UpdateMeetCallback());
        }
    }

    /**
     * Failures are not passed on from here.
     */
    @Override
    public final void onError(int errorCode, String message) {
    }
}
