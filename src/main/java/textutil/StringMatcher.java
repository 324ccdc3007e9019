package textutil;

/**
 * Null-safe equality of two values (both null counts as equal), as the compiled code calls it.
 */
public final class StringMatcher {
    public static final StringMatcher DEFAULT = new StringMatcher();
    public static final StringMatcher INSTANCE = DEFAULT;

    private StringMatcher() {
    }

    public boolean matches(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
