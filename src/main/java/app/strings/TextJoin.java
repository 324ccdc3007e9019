package app.strings;

/**
 * String joining helpers.
 */
public final class TextJoin {
    private TextJoin() {
    }

    public static StringBuilder joined(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
