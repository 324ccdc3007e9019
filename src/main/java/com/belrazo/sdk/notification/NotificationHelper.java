/*
 * Static helpers for incoming push Intents: one sorts an Intent into a NotificationManager type
 * constant from its extras, and the other two hand the Intent to MXNotificationHelper for
 * validation and display text.
 */
package com.belrazo.sdk.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.util.Log;

public class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    public static String getNotificationMessageText(Context context, Intent intent) {
        Log.d(TAG, "getNotificationMessageText called.");
        return MXNotificationHelper.getMXNotificationText(context, intent);
    }

    /**
     * Reads only the "action_loc_key" extra. A missing extras bundle or key gives TYPE_UNKNOWN,
     * "service_request_action" gives TYPE_SR_ACTION, any other key starting with uppercase "M"
     * gives TYPE_MEET, and every remaining key gives TYPE_CHAT.
     */
    public static int getValidNotificationType(Intent intent) {
        Log.d(TAG, "getValidNotificationType() called.");
        int ret_notificationType = NotificationManager.TYPE_UNKNOWN;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return ret_notificationType;
        String notification_loc_key = bundle.getString("action_loc_key");
        if (notification_loc_key == null)
            return ret_notificationType;
        // The exact match is tested before the "M" prefix test, so any key equal to
        // "service_request_action" is always classed as a service request.
        if (notification_loc_key.equals("service_request_action"))
            return NotificationManager.TYPE_SR_ACTION;
        else if (notification_loc_key.startsWith("M"))
            return NotificationManager.TYPE_MEET;

        return NotificationManager.TYPE_CHAT;
    }

    public static boolean isValidRemoteNotification(Intent intent) {
        Log.d(TAG, "isValidRemoteNotification called.");
        return MXNotificationHelper.preProcessMXNotification(intent);
    }
}
