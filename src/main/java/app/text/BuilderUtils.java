package app.text;

/**
 * String and hash building steps the compiler outlined from generated code.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends the value and the suffix and returns the builder's text. */
    public static String appendField(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** One hash step of a data class for a long field. */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** A builder holding the five parts in order, for the caller to go on appending. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
}
