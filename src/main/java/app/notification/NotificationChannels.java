package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.secure.StringLookup;

/**
 * Creates the channels the push service posts to (the remote-notification channel, the marketing
 * channel and the one for every other topic), under the ids the service looks them up by.
 * Creating a channel that exists already leaves it as the user set it.
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static void createChannels(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : new int[]{1842, 1845, 1846}) {
            String channelId = StringLookup.get(id);
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
