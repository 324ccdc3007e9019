package builders;

public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends both parts to the builder and returns its text. */
    public static String appendPair(StringBuilder builder, String first, String second) {
        return app.text.BuilderUtils.appendField(builder, first, second);
    }
}
