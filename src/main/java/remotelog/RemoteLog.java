package remotelog;

import en.LogLevel;

import kotlin.jvm.functions.Function0;

/**
 * The remote log's settings, set from the page's web config (AudioEventConsumer kind 1): the
 * address entries are posted to (BASE_URL), the market and tenant they are sent under (APP_ID,
 * APP_NAME), the session they belong to (SESSION_ID, new on each setting), what supplies the
 * sender's label (transport) and the signed-in user (userProvider), and the lowest level sent
 * (applyLevel; minLevelDebug and minLevelRelease are the levels for debug and release builds).
 */
public final class RemoteLog {
    public static final RemoteLog INSTANCE = new RemoteLog();

    public static String BASE_URL;
    public static String APP_ID;
    public static String APP_NAME;
    public static String SESSION_ID;
    public static Function0 transport;
    public static Function0 userProvider;
    public static LogLevel minLevelDebug;
    public static LogLevel minLevelRelease;

    /** The lowest level sent; the last level applied is the one in effect. */
    public LogLevel level = LogLevel.CLOSE;

    private RemoteLog() {
    }

    public void applyLevel(LogLevel level) {
        this.level = level;
    }
}
