package strings;

/**
 * Builds a file name from a prefix, a name and a suffix, for example ("IMG_", "1", ".jpg") gives
 * "IMG_1.jpg".
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String buildName(String prefix, String name, String suffix) {
        return prefix + name + suffix;
    }
}
