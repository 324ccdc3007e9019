package com.belrazo.binder.ui.meet.meetroom;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface WaitingRoomPresenter extends MvpPresenter<MvpView, Object> {

    void createRoomUser(String meetId, BinderObject binder, String objectID);

    void joinMeet(String meetId, String token);

    void checkJoin(String meetId);

    void checkHostExist(String meetId);

    void joinAudio();

    void subscribeRoomUsers(BinderObject binder);

    void leaveMeetRoom();

    void autoJoinMeet(String meetId);
}
