package com.belrazo.binder.ui.meet.telephony;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.ApiCallback;

public interface DialInView extends MvpView {

    void requestCallPermission(ApiCallback callback);

    void setLocationNumber(String location, String number);

    void setMeetId(String meetId);

    void setParticipantNumber(String participantNumber);
}
