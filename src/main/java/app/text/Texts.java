package app.text;

/**
 * Starts a StringBuilder from parts.
 */
public final class Texts {
    private Texts() {
    }

    public static StringBuilder builder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
