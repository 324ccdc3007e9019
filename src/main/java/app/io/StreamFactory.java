package app.io;

/**
 * The stream helpers' shared set-up; reading initMarker makes sure it has run.
 */
public final class StreamFactory {
    public static int initMarker;

    private StreamFactory() {
    }
}
