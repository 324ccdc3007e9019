package hash;

/**
 * Steps of the app's data classes' hashCode and toString.
 */
public final class HashUtils {
    private HashUtils() {}

    /** One hashCode step for a String field: (hash + value.hashCode()) * multiplier. */
    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends an int, a label, another int and the next label. */
    public static void appendFields(StringBuilder builder, int value, String label, int value2, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(nextLabel);
    }
}
