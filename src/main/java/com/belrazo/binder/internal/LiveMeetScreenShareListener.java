/*
 * Forwards screen-share events to the live meet manager. A normal stop and a disconnect both call
 * its onScreenShareStopped, so the manager handles either end the same way.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class LiveMeetScreenShareListener implements ScreenShareProvider.OnScreenShareEventListener {
    public final LiveMeetManager manager;

    public LiveMeetScreenShareListener(LiveMeetManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onScreenShareStopped(ScreenShareProvider provider) {
        Log.i("LiveMeetManager", "startScreenShare->onScreenShareStopped ");
        this.manager.onScreenShareStopped();
    }

    @Override
    public final void onScreenShareDisconnected(ScreenShareProvider provider, SessionError error) {
        // Only the disconnect path logs at error level, and it includes the SessionError.
        Log.e("LiveMeetManager", "startScreenShare=>onScreenShareDisconnected and error is " + error);
        this.manager.onScreenShareStopped();
    }
}
