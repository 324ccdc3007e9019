/*
 * Shows a missed-call notification when a call's type and state match fixed values, and posts
 * nothing otherwise.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.sdk2.meet.model.Call;

public final class MissedCallNotifier implements Runnable {

    public final Call call;

    public MissedCallNotifier(Call call) {
        this.call = call;
    }

    @Override
    public void run() {
        // Acts only when the call log type is 20 and the call state's ordinal is 5, 6 or 7; a null
        // call does nothing. Ordinals change if the enum constants are reordered.
        if (call != null && call.callLog.getCallType() == 20) {
            int ordinal = call.getCallState().ordinal();
            if (ordinal == 5 || ordinal == 6 || ordinal == 7) {
                String displayName = call.getDisplayName();
                // A null or empty display name falls back to the Unknown string inside the same
                // Missed_call_from text.
                if (!TextUtils.isEmpty(displayName)) {
                    // The notification id is the current time in milliseconds cast to int, which
                    // keeps its low 32 bits, so separate notifications normally get different ids.
                    PBXCallManager.showNotification(ApplicationDelegate.getContext(),
                            ApplicationDelegate.getString(R.string.Missed_call_from, displayName),
                            (int) (System.currentTimeMillis()));
                } else {
                    PBXCallManager.showNotification(ApplicationDelegate.getContext(),
                            ApplicationDelegate.getString(R.string.Missed_call_from, ApplicationDelegate.getString(R.string.Unknown)),
                            (int) (System.currentTimeMillis()));
                }
            }
        }
    }
}
