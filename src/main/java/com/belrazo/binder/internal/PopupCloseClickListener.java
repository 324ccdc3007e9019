/*
 * Closes a floating waiting room view and then shows AnonymousWaitingRoomFragment through
 * UIDevice.showAdaptiveUI with the host's bundle. The view is removed from the window manager only
 * when both are set.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final WaitingRoomMinimizer host;

    public PopupCloseClickListener(WaitingRoomMinimizer waitingRoomMinimizer) {
        this.host = waitingRoomMinimizer;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from removeView is ignored, so the fragment is still shown, and view
            // stays set if removal throws.
            if (this.host.windowManager != null && this.host.view != null) {
                this.host.windowManager.removeView(this.host.view);
                this.host.view = null;
            }
        } catch (Exception e) {
        }
        UIDevice.showAdaptiveUI(ApplicationDelegate.getContext(), Navigator.getActivity(8), AnonymousWaitingRoomFragment.class.getName(), this.host.bundle);
    }
}
