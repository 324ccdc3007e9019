/*
 * A short-lived activity that hands a remote-notification intent to MXNotificationHandler.process
 * and then finishes.
 */
package com.belrazo.binder.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.util.Log;

/**
 * The activity to process the remote notification.
 */
public class MXRemoteNotificationActivity extends MXActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            Log.i("MXRemoteNotificationActivity", "extras = " + intent);
        }

        // finish is reached only when the application delegate is initialized and the SDK is
        // logged in. In any other state nothing is processed and the activity stays open.
        if (ApplicationDelegate.getInstance().isInitialized()) {
            if (SdkFactory.getBinderSdk().isLoggedIn()) {
                Log.i("MXRemoteNotificationActivity", "calling activity: " + (getCallingActivity() == null ? "null" : getCallingActivity().flattenToString()));

                // Skip when relaunched from history or while a meet is in progress
                if (getIntent() == null || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    // Notifications that arrive while a meet is in progress are dropped, not
                    // queued, and the activity still finishes.
                    if (!LiveMeetManager.isMeetInProgress()) {
                        MXNotificationHandler.process(this, intent);
                    }
                }

                super.finish();
            }
        }
    }
}
