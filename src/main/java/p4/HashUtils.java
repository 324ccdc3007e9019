package p4;

/**
 * Text joining for the toString of data classes.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** The parts' text, one after the other. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
