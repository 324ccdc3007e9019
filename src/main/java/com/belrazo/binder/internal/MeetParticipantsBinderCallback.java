/*
 * Reloads the meet participants presenter's attendee list whenever the binder finishes loading or
 * its members change. Each such event starts a fresh members subscription on the presenter's
 * current binderInteractor with a new AttendeeListCallback2, and is skipped if that interactor is
 * null. Deleting the binder closes the presenter's view if one is attached. All other binder
 * events are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetParticipantsBinderCallback implements BinderInteractor.OnBinderCallback {

    public final MeetParticipantsPresenterImpl presenter;
    public MeetParticipantsBinderCallback(MeetParticipantsPresenterImpl ref) {
        presenter = ref;
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

    @Override
    public void onBinderLoadSuccess(boolean success) {
        // The interactor is read from the presenter on each call, so a null set by a later cleanup
        // is seen here.
        BinderInteractorImpl interaction = presenter.binderInteractor;
        if(interaction != null) {
            interaction.subscribeMembers(new AttendeeListCallback2(presenter));
        }
    }

    @Override
    public void onBinderLoadError(int code, String message) {

    }

    @Override
    public void onBinderLoadFailed(int code, String message) {

    }

    @Override
    public void onBinderUpToDate() {

    }

    @Override
    public void onBinderUpToDateFailed(int code, String message) {

    }

    @Override
    public void onBinderDeleted() {
        Log.d("w90", "onBinderDeleted");
        MeetParticipantsView view = presenter.view;
        if(view != null) {
            view.onClose();
        }
    }

    @Override
    public void onBinderUpdated() {

    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {
        // Created, updated and deleted members all trigger the same full re-subscription, and the
        // passed list is not used.
        BinderInteractorImpl interaction = presenter.binderInteractor;
        if (interaction != null) {
            interaction.subscribeMembers(new AttendeeListCallback2(presenter));
        }

    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {
        BinderInteractorImpl interaction = presenter.binderInteractor;
        if(interaction != null) {
            interaction.subscribeMembers(new AttendeeListCallback2(presenter));
        }
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {
        BinderInteractorImpl interaction = presenter.binderInteractor;
        if(interaction != null) {
            interaction.subscribeMembers(new AttendeeListCallback2(presenter));
        }
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long l) {

    }

    @Override
    public void onBinderThumbnailUpdated() {

    }
}
