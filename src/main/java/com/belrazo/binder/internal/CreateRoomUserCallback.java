/*
 * Completes room-user creation for a waiting-room flow. On success it enters the waiting room with
 * the binder and meet id held by the parent RoomUsersCallback. On either outcome it hides progress
 * when the presenter still has a view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomView;
import com.belrazo.util.Log;

public final class CreateRoomUserCallback implements Interactor.Callback<Void> {
    public final RoomUsersCallback callback;

    public CreateRoomUserCallback(RoomUsersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void result) {
        WaitingRoomView view = this.callback.presenter.view;
        if (view != null) {
            view.enterWaitingRoom(this.callback.binder, this.callback.meetId);
            // Progress is hidden only after the waiting-room transition has been started.
            this.callback.presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("j61", "onError createRoomUser with: errorCode = {}, message = {}", errorCode, message);
        MvpView view = this.callback.presenter.view;
        if (view != null) {
            view.hideProgress();
        }
    }
}
