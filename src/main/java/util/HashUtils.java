package util;

import java.util.List;

/**
 * Small helpers the SDK model's entities call (written for them; the shell's other HashUtils
 * callers name members this class does not hold yet).
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** The parts one after another, as a string template joins them (null prints as "null"). */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The position-th element (1 is the first), or null when the list is null or shorter. */
    public static Object elementAt(int position, List<?> list) {
        return list != null && position >= 1 && position <= list.size() ? list.get(position - 1) : null;
    }
}
