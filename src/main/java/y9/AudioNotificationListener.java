package y9;

import android.app.Notification;

import androidx.media3.ui.PlayerNotificationManager;

import com.sc.next.android.audio.AudioBackgroundService;

/**
 * The audio service's media notification listener: an ongoing notification keeps the service in
 * the foreground under it; a cancelled one (the player cleared or the notification dismissed)
 * ends playback and the service.
 */
public final class AudioNotificationListener implements PlayerNotificationManager.NotificationListener {
    public final AudioBackgroundService service;

    public AudioNotificationListener(AudioBackgroundService service) {
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (ongoing) {
            service.startForeground(notificationId, notification);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.stopForegroundService();
    }
}
