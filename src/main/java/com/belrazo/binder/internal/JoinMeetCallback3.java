/*
 * Handles the list result of a room-user lookup before joining a meet. A null or empty list makes
 * the presenter's binder interactor create a room user, and the flow continues in
 * WaitingRoomEnterCallback. A non-empty list joins the meet by id directly.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class JoinMeetCallback3 implements Interactor.Callback {
    public final MeetJoinPresenter2 presenter;
    public final BinderObject binderObject;
    public final String meetId;

    public JoinMeetCallback3(MeetJoinPresenter2 presenter, String meetId, BinderObject binderObject) {
        this.presenter = presenter;
        this.meetId = meetId;
        this.binderObject = binderObject;
    }

    @Override
    public void onCompleted(Object result) {
        List list = (List) result;
        if (list == null || list.size() <= 0) {
            this.presenter.binderInteractor.createRoomUser(null, new WaitingRoomEnterCallback(this));
            return;
        }
        this.presenter.joinMeet(this.meetId, null);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("o90", "onError subscribeRoomUsers with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // On error, progress is hidden and the error is shown only while the presenter has a view;
        // no join is attempted.
        if (this.presenter.view != null) {
            this.presenter.view.hideProgress();
            this.presenter.view.showError(errorCode, message);
        }
    }
}
