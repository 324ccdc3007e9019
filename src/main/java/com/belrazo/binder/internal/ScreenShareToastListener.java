/*
 * Shows a toast through the application context when screen sharing pauses and again when it
 * resumes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;

public final class ScreenShareToastListener implements MxScreenShareProvider.MxOnScreenShareEventListener {
    @Override
    public final void onScreenSharePaused(ScreenShareProvider screenShareProvider) {
        UIDevice.showToastMessage(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Screen_sharing_paused));
    }

    @Override
    public final void onScreenShareResumed(ScreenShareProvider screenShareProvider) {
        UIDevice.showToastMessage(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Screen_sharing_resumed));
    }
}
