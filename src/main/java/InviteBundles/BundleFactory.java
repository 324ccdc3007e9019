package InviteBundles;

/**
 * String-building helpers the compiled code calls.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    /**
     * Appends both parts to the builder and returns its text.
     */
    public static String buildString(StringBuilder builder, String part, String end) {
        return builder.append(part).append(end).toString();
    }
}
