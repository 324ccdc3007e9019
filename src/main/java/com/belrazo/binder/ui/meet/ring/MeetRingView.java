package com.belrazo.binder.ui.meet.ring;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpView;

/**
 * View for the incoming meet ring screen.
 * View will handle user interactions and update UI.
 */
public interface MeetRingView extends MvpView {

    void dismiss();

    void navigateToMeet();

    void stopRing();

    /**
     * code is the meet session code used to enter the waiting room.
     */
    void enterWaitingRoom(BinderObject binderObject, String code);

    void onMeetEnded();
}
