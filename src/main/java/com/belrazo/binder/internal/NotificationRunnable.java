/*
 * Holds a context and an intent and passes both to MXNotificationHandler.process when run, so the
 * handling happens on whatever thread runs it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.notification.MXNotificationHandler;

public final class NotificationRunnable implements Runnable {
    public final Context context;
    public final Intent intent;

    public NotificationRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        MXNotificationHandler.process(this.context, this.intent);
    }
}
