package paths;

import java.io.File;

import okio.Path;

/** okio paths of local files (the class-path roots' directories and jars). */
public final class PathFactory {
    private PathFactory() {
    }

    public static Path fromFile(File file) {
        return Path.get(file);
    }
}
