/*
 * Reacts to the screen-share provider stopping: it logs a warning both locally and to the server,
 * then resets the session's screen-share provider.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

public final class ScreenShareLifeCycleListener implements MxScreenShareProvider.OnLifeCycleEventListener {

    public final MxSessionCoreImpl session;

    public ScreenShareLifeCycleListener(final MxSessionCoreImpl session) {
        this.session = session;
    }

    @Override
    public void onScreenShareStopped() {
        Log.w("MxSessionCoreImpl", "onScreenShareStopped");
        session.postServerLog("MxSessionCoreImpl", "onScreenShareStopped");
        // Both log entries are written before the reset, so they are recorded even if resetting
        // fails.
        session.resetScreenShareProvider();
    }
}
