/*
 * Captures a context and an intent and, when run, passes both to the notification handler to
 * process the calling UI.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.notification.MXNotificationHandler;

public final class CallingUIRunnable implements Runnable {
    public final Context context;
    public final Intent intent;

    public CallingUIRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        MXNotificationHandler.processCallingUI(context, intent);
    }
}
