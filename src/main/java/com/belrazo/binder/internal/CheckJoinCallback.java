/*
 * Decides how to join a meet once its binder is loaded. A personal room gets a new interactor on
 * the presenter that subscribes to room users, and the join continues in JoinMeetCallback3, while
 * any other binder joins directly. Errors hide the progress and show the error on the presenter's
 * view when one is attached, and are always logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.util.Log;

public final class CheckJoinCallback implements Interactor.Callback {
    public final MeetJoinPresenter2 presenter;
    public final String meetId;

    public CheckJoinCallback(MeetJoinPresenter2 meetJoinPresenter, String meetId) {
        this.presenter = meetJoinPresenter;
        this.meetId = meetId;
    }

    @Override
    public void onCompleted(Object result) {
        BinderObject binderObject = (BinderObject) result;
        // A null binder ends the flow without joining and without reporting an error.
        if (binderObject != null) {
            if (binderObject.isPersonalRoom()) {
                MeetJoinPresenter2 meetJoinPresenter = this.presenter;
                // The new interactor is stored on the presenter, so the room-user subscription
                // stays owned by it after this callback returns.
                meetJoinPresenter.binderInteractor = new BinderInteractorImpl(binderObject);
                this.presenter.binderInteractor.setOnRoomUserCallback(new RoomUsersLogCallback());
                this.presenter.binderInteractor.subscribeRoomUsers(new JoinMeetCallback3(meetJoinPresenter, meetId, binderObject));
                return;
            }
            this.presenter.joinMeet(meetId, null);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        MvpView mvpView = this.presenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
            this.presenter.view.showError(errorCode, errorMsg);
        }
        Log.e("o90", "onError checkJoin with: errorCode = {}, message = {}", errorCode, errorMsg);
    }
}
