/*
 * Decides whether to open the ring screen for a meeting binder and holds a lazily created
 * process-wide instance.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.sdk.MXUIFeatureCustomizeConfigure;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.util.Log;

public final class RingCallManager {
    public static volatile RingCallManager instance;
    public volatile UserBinder currentBinder;

    /**
     * This uses double-checked locking. The volatile field lets callers skip the lock once the
     * instance exists, and the second check inside the lock keeps two threads from each creating
     * one.
     */
    public static RingCallManager getInstance() {
        if (instance == null) {
            synchronized (RingCallManager.class) {
                if (instance == null) {
                    instance = new RingCallManager();
                }
            }
        }
        return instance;
    }

    public static void startRing(UserBinder binder) {
        if (!MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().ringCallEnabled) {
            Log.w("bp0", "startRing: ring call is disabled!");
        } else if (!binder.isMeet()) {
            Log.w("bp0", "startRing: not a meet");
        } else if (binder.isOwner()) {
            Log.w("bp0", "startRing: you are meet host");
        } else {
            // This branch is reached only when ringing is enabled, the binder is a meet and the
            // user is not its owner. UC meets open in UC view mode and others in normal mode.
            Navigator.navigateToRing(ApplicationDelegate.getContext(), binder, binder.isUCMeet() ? ViewMode.UC : ViewMode.NORMAL);
        }
    }
}
