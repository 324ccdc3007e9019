package androidx.media3.ui;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import player.MediaPlayerControl;

/**
 * A player's media notification: its instance id (n, carried by its action intents), the player it
 * controls (q) and whether it is shown (r); d takes it down.
 */
public final class MediaNotification {
    private final Context context;
    private final int notificationId;
    public final int n;
    public MediaPlayerControl q;
    public boolean r;

    public MediaNotification(Context context, int notificationId, int instanceId) {
        this.context = context;
        this.notificationId = notificationId;
        this.n = instanceId;
    }

    /** Stops showing the notification (dismissedByUser: the user swiped it away). */
    public void d(boolean dismissedByUser) {
        if (r) {
            r = false;
            NotificationManagerCompat.from(context).cancel(notificationId);
        }
    }
}
