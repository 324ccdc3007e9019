package paths;

/**
 * Joins URL path segments ("/common-preference" and "/notification/ack") with exactly one slash
 * between them.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String joinPath(String base, String path) {
        if (base.isEmpty() || path.isEmpty()) {
            return base + path;
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        if (!baseSlash && !pathSlash) {
            return base + "/" + path;
        }
        return base + path;
    }
}
