/*
 * Sends both ways a screen share can end, a disconnect with an error and a normal stop, to the
 * same manager.onScreenShareStopped call. The two differ only in logging: disconnects are logged
 * as errors along with the SessionError, and stops as info.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ScreenShareStopListener implements ScreenShareProvider.OnScreenShareEventListener {
    public final LiveMeetManager manager;

    public ScreenShareStopListener(LiveMeetManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onScreenShareDisconnected(ScreenShareProvider provider, SessionError error) {
        Log.e("LiveMeetManager", "join screen share=>screen share disconnected and error is " + error);
        manager.onScreenShareStopped();
    }

    @Override
    public final void onScreenShareStopped(ScreenShareProvider provider) {
        Log.i("LiveMeetManager", "join screen share=>screen share stopped!");
        manager.onScreenShareStopped();
    }
}
