package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class RoomUsersCallback2 implements Interactor.Callback {
    public final MeetRingPresenterImpl presenter;
    public final BinderObject binderObject;
    public final String title;

    public RoomUsersCallback2(MeetRingPresenterImpl meetRoomPresenter, BinderObject object, String text) {
        this.presenter = meetRoomPresenter;
        this.binderObject = object;
        this.title = text;
    }

    @Override
    public final void onCompleted(Object object) {
        List list = (List) object;
        // Joins directly if any room users already exist. A null or empty list creates a room user
        // first and hands off to CreateRoomUserCallback.
        if (list != null && list.size() > 0) {
            this.presenter.joinMeet();
            return;
        }
        this.presenter.binderInteractor.createRoomUser(null, new CreateRoomUserCallback2(this));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Errors are only logged. The presenter neither joins nor hears of the failure.
        Log.e("ab0", "onError subscribeRoomUsers with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
