package consent;

/**
 * The app's consent state: initialize() sets it up once at start, refresh() re-reads it when the
 * app comes back (push lifecycle ON_RESUME, the legacy notification migration) and sets it up first
 * when nobody has yet. Written for app.delivery.NotificationMigrator, which names it here.
 */
public final class ConsentHelper {
    private static boolean initialized;
    private static long lastRefreshMillis;

    private ConsentHelper() {
    }

    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized void refresh() {
        if (!initialized) {
            initialize();
        }
        lastRefreshMillis = System.currentTimeMillis();
    }
}
