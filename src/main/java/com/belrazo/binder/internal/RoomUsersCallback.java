/*
 * Handles the result of subscribing to a room's users. When users are present it joins the meet
 * through the waiting room view; otherwise it creates a room user for the binder and continues in
 * CreateRoomUserCallback, which receives this object and with it the stored meet id, binder id and
 * binder.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomView;
import com.belrazo.util.Log;

import java.util.List;

public final class RoomUsersCallback implements Interactor.Callback {
    public final WaitingRoomPresenterImpl presenter;
    public final String meetId;
    public final String binderId;
    public final BinderObject binder;

    public RoomUsersCallback(WaitingRoomPresenterImpl waitingRoomPresenter, String meetId, String binderId, BinderObject binderObject) {
        this.presenter = waitingRoomPresenter;
        this.meetId = meetId;
        this.binderId = binderId;
        this.binder = binderObject;
    }

    @Override
    public void onCompleted(Object result) {
        List users = (List) result;
        // A null list and an empty list are treated alike, and both lead to creating a room user.
        if (users != null && users.size() > 0) {
            WaitingRoomView view = presenter.view;
            if (view != null) {
                // If the view is detached, no join happens.
                view.joinMeet(meetId);
            }
        } else {
            presenter.interactor.createRoomUser(binderId, new CreateRoomUserCallback(this));
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error the progress is hidden, but no error message is shown on the view.
        Log.e("j61", "onError subscribeRoomUsers with: errorCode = {}, message = {}", errorCode, errorMsg);
        MvpView mvpView = presenter.view;
        if (mvpView != null) {
            mvpView.hideProgress();
        }
    }
}
