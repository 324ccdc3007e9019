package joinutil;

/**
 * Finishes a string being built: appends a number and a closing text, then returns the whole.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String appendIntAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
