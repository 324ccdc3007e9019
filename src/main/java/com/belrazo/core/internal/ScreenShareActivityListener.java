/*
 * Tracks which activity is on top for the screen share provider. Each activity change is logged
 * locally and to the server, then stored as the provider's topActivity; changes in app background
 * state are ignored.
 */
package com.belrazo.core.internal;

import android.app.Activity;

import com.belrazo.meetsdk.internal.MxActivityMonitor;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;
import com.belrazo.util.Log;

public final class ScreenShareActivityListener implements MxActivityMonitor.OnActivityChangeListener {
    public final MxScreenShareProviderImpl presenter;

    public ScreenShareActivityListener(final MxScreenShareProviderImpl presenter) {
        this.presenter = presenter;
    }

    @Override // com.belrazo.meetsdk.internal.MxActivityMonitor$OnActivityChangeListener
    public final void onActivityChanged(boolean isAppBackground, Activity topActivity) {
        Log.w("MxScreenShareProviderImpl", "onActivityChanged isAppBackground=" + isAppBackground + " topActivity=" + topActivity);
        this.presenter.postLogToServer("onActivityChanged isAppBackground=" + isAppBackground + " topActivity=" + topActivity);
        // Stored on every change, whatever isAppBackground says, so the field always holds the
        // latest report.
        this.presenter.topActivity = topActivity;
    }

    @Override // com.belrazo.meetsdk.internal.MxActivityMonitor$OnActivityChangeListener
    public final void onAppStateChanged(boolean isAppBackground, Activity activity) {
    }
}
