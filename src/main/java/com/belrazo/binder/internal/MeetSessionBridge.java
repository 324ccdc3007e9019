/*
 * Declares the operations a meet call session offers: setting a listener and an API callback,
 * reset, current call state, sending a key digit, and reading its user and meet.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

public interface MeetSessionBridge {
    void setListener(CallSessionListener listener);

    void setOptions(LogApiCallback apiCallback);

    void reset();

    CallState getController();

    void sendKey(char keyDigit);

    User getUser();

    Meet getMeet();
}
