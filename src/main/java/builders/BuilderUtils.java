package builders;

public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends both parts to the builder and returns its text. */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
