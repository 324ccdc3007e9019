package resourcefs;

import okio.FileSystem;
import okio.Path;

/**
 * The class-path file system's sources: the class loader whose roots (directories and jars) it
 * reads, and the file system those roots are read from. A jar's entries are seen from ROOT.
 */
public final class ClasspathFileSystem {
    public static final Path ROOT = Path.get("/");

    public final ClassLoader classLoader;
    public final FileSystem systemFileSystem;

    public ClasspathFileSystem(ClassLoader classLoader, FileSystem systemFileSystem) {
        this.classLoader = classLoader;
        this.systemFileSystem = systemFileSystem;
    }
}
