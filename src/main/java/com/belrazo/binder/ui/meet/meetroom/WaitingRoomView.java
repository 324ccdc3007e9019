/*
 * MVP view contract for the waiting-room screen: enter a waiting room for a binder, join a meet by
 * ID, report join failures (plain, limit-reached, or with a code and message), confirm success and
 * leave.
 */
package com.belrazo.binder.ui.meet.meetroom;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpView;

public interface WaitingRoomView extends MvpView{

    void enterWaitingRoom(BinderObject binder, String meetId);

    void joinMeet(String meetId);

    void showNotAvailable();

    void showJoinError();

    void showJoinErrorLimit();

    void showJoinError(int errorCode, String errorMsg);

    void joinMeetRoom(String meetId, BinderObject binder);

    void joinMeetSuccess();

    void leaveMeet();

    void autoJoinMeet();
}
