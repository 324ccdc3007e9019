package strings;

/**
 * Starts a string builder with the first parts of a template, in order (the outlined start of a
 * string template); the caller appends the rest.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    public static StringBuilder buildPrefix(String first, String second, String third, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }
}
