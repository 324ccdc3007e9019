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

    /**
     * Starts an "rgb(r,g," text, for example prefix "rgb(" and separators "," give "rgb(12,34,".
     */
    public static StringBuilder joinRgbParts(int red, int green, String prefix, String separator, String separator2) {
        return new StringBuilder(prefix).append(red).append(separator).append(green).append(separator2);
    }

    /**
     * Ends what joinRgbParts started: appends blue and the closing text.
     */
    public static String appendBlueAndClose(int blue, String close, StringBuilder builder) {
        return builder.append(blue).append(close).toString();
    }

    /**
     * A builder started with the given text.
     */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * The error for a collection that had to be empty: names its next element.
     */
    public static IllegalArgumentException unexpectedElement(java.util.Iterator<?> iterator) {
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }

    /**
     * A builder holding the five parts in order.
     */
    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
