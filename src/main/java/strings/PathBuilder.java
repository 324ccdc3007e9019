package strings;

/**
 * Starts a log line: label1 + value + label2, for the caller to append the rest.
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static StringBuilder concat(int value, String label1, String label2) {
        return new StringBuilder(label1).append(value).append(label2);
    }
}
