package base;

/**
 * Text joined the way the compiler's string concatenation does it, a number after its prefix (the
 * RTSP loader's thread name: "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper " and the track id).
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static String append(int value, String prefix) {
        return prefix + value;
    }
}
