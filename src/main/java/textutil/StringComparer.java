package textutil;

/**
 * Null-safe equality of two values (both null counts as equal), as the compiled code calls it.
 */
public final class StringComparer {
    public static final StringComparer INSTANCE = new StringComparer();

    private StringComparer() {
    }

    public boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
