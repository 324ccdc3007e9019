/*
 * Assigns each MeetSession.ReconnectState constant a case number from 1 to 4, indexed by the
 * constant's ordinal, for use in switch statements. For example, the slot at RECONNECTED's ordinal
 * holds 3.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.meet.model.MeetSession;

public abstract class ReconnectStateMapping {
    /**
     * Sized to the enum's constant count; any slot not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState = new int[MeetSession.ReconnectState.values().length];

    static {
        // Each assignment is guarded on its own, so a constant absent at run time raises
        // NoSuchFieldError, which is swallowed. Only that slot stays 0, and the other states still
        // map.
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECT_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECT_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$belrazo$sdk$meet$model$MeetSession$ReconnectState[MeetSession.ReconnectState.RECONNECTING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
