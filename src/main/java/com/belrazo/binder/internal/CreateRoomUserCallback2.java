package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.ring.MeetRingView;
import com.belrazo.util.Log;

public final class CreateRoomUserCallback2 implements Interactor.Callback<Void> {
    public final RoomUsersCallback2 holder;

    public CreateRoomUserCallback2(RoomUsersCallback2 roomUsersCallback) {
        this.holder = roomUsersCallback;
    }

    @Override
    public final void onCompleted(Void result) {
        // The view is read only when the call completes, so a view that is gone by then is
        // skipped. Room and title come from the holder.
        MeetRingView meetRingView = holder.presenter.meetRingView;
        if (meetRingView != null) {
            meetRingView.enterWaitingRoom(holder.binderObject, holder.title);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // A failure is only logged, and the user does not enter the waiting room.
        Log.e("ab0", "onError createRoomUser with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
