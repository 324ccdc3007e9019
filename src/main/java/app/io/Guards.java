package app.io;

/**
 * Argument checks.
 */
public final class Guards {
    private Guards() {
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
