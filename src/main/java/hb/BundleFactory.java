package hb;

/**
 * Hash and text helpers of data classes.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** Folds one more long field into a data class hash: (hash + field's hash) * multiplier. */
    public static int addHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** "prefix" + first + "middle" + second + "suffix", e.g. Dimension(height=2, width=3). */
    public static String format(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }
}
