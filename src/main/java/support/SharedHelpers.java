package support;

import okio.Path;

/** Helpers shared by the hub's cases. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** Class files are not served as resources from a class-path jar. */
    public static boolean keepPath(Path path) {
        return !path.name().toLowerCase(java.util.Locale.ROOT).endsWith(".class");
    }
}
