/*
 * Lookup tables that turn the ordinals of two audio enums into fixed case numbers for switch
 * statements. Each array is sized to its enum and filled once when the class loads; any slot never
 * set reads as 0.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;

public abstract class AudioStateSwitchMap {
    /**
     * Indexed by AudioSessionState ordinal: Joining maps to 1, Joined to 2, Leaving to 3, Left to
     * 4.
     */
    public static final int[] $SwitchMap$com$belrazo$audio$AudioController$AudioSessionState = new int[AudioController.AudioSessionState.values().length];
    public static final int[] $SwitchMap$com$belrazo$audio$AudioController$AudioStatus;

    static {
        // Each entry has its own try, so a constant missing at runtime throws NoSuchFieldError for
        // that entry only; the others still load and the missing slot stays 0.
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioSessionState[AudioController.AudioSessionState.Joining.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioSessionState[AudioController.AudioSessionState.Joined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioSessionState[AudioController.AudioSessionState.Leaving.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioSessionState[AudioController.AudioSessionState.Left.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Same scheme for AudioStatus: NotJoin maps to 1, Muted to 2, Unmuted to 3.
        $SwitchMap$com$belrazo$audio$AudioController$AudioStatus = new int[AudioController.AudioStatus.values().length];
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioStatus[AudioController.AudioStatus.NotJoin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioStatus[AudioController.AudioStatus.Muted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$belrazo$audio$AudioController$AudioStatus[AudioController.AudioStatus.Unmuted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
