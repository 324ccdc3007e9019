package app.metrics;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user's attributes the app reports with its analytics; the push service notes each
 * notification it shows (how many were received, and when the last one came).
 */
public final class UserAttributeHolder {
    public static final AtomicInteger notificationsReceived = new AtomicInteger();
    public static volatile long lastNotificationAt;

    private UserAttributeHolder() {
    }

    public static void logNotificationReceived() {
        notificationsReceived.incrementAndGet();
        lastNotificationAt = System.currentTimeMillis();
    }
}
