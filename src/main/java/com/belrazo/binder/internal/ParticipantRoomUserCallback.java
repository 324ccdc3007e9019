/*
 * Forwards room-user create, delete and update events from the binder interactor to the
 * participant presenter's current view. The update event is passed on as onRoomUsersUpdate.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.meet.participant.ParticipantView;

import java.util.List;

public final class ParticipantRoomUserCallback implements BinderInteractor.OnRoomUserCallback {

    public final ParticipantPresenterImpl presenter;

    public ParticipantRoomUserCallback(ParticipantPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRoomUsersCreated(List users) {
        // The view is read from the presenter on every call rather than cached, so events that
        // arrive while no view is attached are dropped.
        ParticipantView view = this.presenter.view;
        if (view != null) {
            view.onRoomUsersCreated(users);
        }
    }

    @Override
    public final void onRoomUsersDeleted(List users) {
        ParticipantView view = this.presenter.view;
        if (view != null) {
            view.onRoomUsersDeleted(users);
        }
    }

    @Override
    public final void onRoomUsersUpdated(List users) {
        ParticipantView view = this.presenter.view;
        if (view != null) {
            view.onRoomUsersUpdate(users);
        }
    }
}
