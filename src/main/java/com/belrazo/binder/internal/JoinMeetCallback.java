/*
 * Handles the result of a meeting join check. It sends the presenter's view into a personal-room
 * join or a plain join, or shows the error on failure and logs it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class JoinMeetCallback implements Interactor.Callback {
    public final WaitingRoomPresenterImpl presenter;
    public final String roomId;

    public JoinMeetCallback(WaitingRoomPresenterImpl presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public final void onCompleted(Object result) {
        final BinderObject binder = (BinderObject) result;
        // The view may be gone by the time the result arrives, so a missing binder or a detached
        // view ends the call silently.
        if (binder == null || presenter.view == null) {
            return;
        }
        if (binder.isPersonalRoom()) {
            presenter.view.joinMeetRoom(roomId, binder);
        } else {
            presenter.view.joinMeet(roomId);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.showJoinError(errorCode, errorMessage);
        }
        Log.e("j61", "onError checkJoin with: errorCode = {}, message = {}", errorCode, errorMessage);
    }
}
