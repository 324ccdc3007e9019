package com.belrazo.sdk.meet.controller;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.meet.model.Meet;

public interface MeetRingController {
    void cleanup();
    void setAcceptActionListener(ActionListener<Meet> acceptActionListener);
    void setMeetRingEnabled(boolean enabled);
}
