/*
 * Maps each MeetSession.ReconnectState ordinal to a case number: RECONNECT_FAILED 1,
 * RECONNECT_TIMEOUT 2, RECONNECTED 3, RECONNECTING 4, any other 0. Each entry sits in its own try,
 * so a constant missing from the enum at run time leaves its slot at 0 instead of stopping class
 * loading.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.meet.model.MeetSession;

public abstract class ReconnectStateSwitchMap {
    public static final int[] $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState =
            new int[MeetSession.ReconnectState.values().length];

    static {
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECT_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECT_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
