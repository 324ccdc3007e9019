package com.belrazo.core.internal;

import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

/**
 * Handles the screen share stopping on its own.
 */
public final class ScreenShareLifecycleListener implements MxScreenShareProvider.OnLifeCycleEventListener {
    public final MxSessionCoreImpl session;

    public ScreenShareLifecycleListener(MxSessionCoreImpl session) {
        this.session = session;
    }

    @Override
    public void onScreenShareStopped() {
        Log.w("MxSessionCoreImpl", "onScreenShareStopped");
        session.postServerLog("MxSessionCoreImpl", "onScreenShareStopped");
        // The stop is logged locally and to the server before the provider is reset.
        session.resetScreenShareProvider();
    }
}
