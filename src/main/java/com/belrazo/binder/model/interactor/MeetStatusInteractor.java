package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;

public interface MeetStatusInteractor extends Interactor {
    void cleanup();
    void init(UserBinder binder, OnMeetStatusCallback callback);
    void subscribe();
    void unsubscribe();

    interface OnMeetStatusCallback {
        void onMeetEnded();
        void onSubscribeMeetFailed(int code, String message);
        void onUserDeclined();
        void onUserNotJoin();
        void onUserRosterEnter(SessionRoster roster);
        void onUserRosterLeft(SessionRoster roster);
    }
}
