/*
 * After a binder load for a meet ring's join check, wraps the loaded binder in a new
 * BinderInteractorImpl stored on the presenter and subscribes to its room users through
 * RoomUsersCallback2, passing the presenter, binder and join binder id. Errors are only logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CheckJoinCallback2 implements Interactor.Callback {
    public final MeetRingPresenterImpl owner;
    public final String joinBinderId;

    public CheckJoinCallback2(MeetRingPresenterImpl presenter, String binderId) {
        this.owner = presenter;
        this.joinBinderId = binderId;
    }

    @Override
    public void onCompleted(Object data) {
        BinderObject binder = (BinderObject) data;
        // A null binder ends the flow without any report, leaving the presenter's interactor
        // unchanged.
        if (binder != null) {
            MeetRingPresenterImpl meetRingPresenterImpl = this.owner;
            String binderId = this.joinBinderId;
            // The interactor is stored on the presenter before subscribing, so the presenter holds
            // the object that owns the subscription.
            this.owner.binderInteractor = new BinderInteractorImpl(binder);
            this.owner.binderInteractor.subscribeRoomUsers(new RoomUsersCallback2(meetRingPresenterImpl, binder, binderId));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("ab0", "onError checkJoin with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
