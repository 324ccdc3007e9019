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

    /**
     * The display name of a captured picture: the media directory and the capture time, joined by
     * an underscore, as a JPEG file name (e.g. "Pictures_20240101_120000.jpg").
     */
    public static String buildPath(String directory, String timestamp) {
        return directory + "_" + timestamp + ".jpg";
    }
}
