package app.result;

/**
 * Result helpers.
 */
public final class Results {
    private Results() {
    }

    /** Drops a value whose result is not needed; returns the first argument. */
    public static Object discard(Object value, Object ignored) {
        return value;
    }
}
