package textutil;

/**
 * Null-safe equality of two values (both null counts as equal), as the compiled code calls it.
 */
public final class StringEquality {
    public static final StringEquality INSTANCE = new StringEquality();

    private StringEquality() {
    }

    public boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
