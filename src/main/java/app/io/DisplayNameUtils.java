package app.io;

import java.io.File;

/**
 * File name helpers: the name part of a path, its base name and extension, a path joined from a
 * folder and a name, and the href an annotation names a local file by (its file name).
 */
public final class DisplayNameUtils {
    private DisplayNameUtils() {
    }

    /** The part after the last '/' or '\'; null stays null. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(index + 1);
    }

    /** The file name's text after its last dot, "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The file name without its extension. */
    public static String getBaseName(String name) {
        if (name == null) {
            return null;
        }
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /** The name a file is shown under: its base name. */
    public static String getDisplayName(String name) {
        return getBaseName(name);
    }

    public static String combine(String folder, String name) {
        return new File(folder, name).getPath();
    }

    /** An element's href names its local resource by the file name. */
    public static String toHref(String path) {
        return getFileName(path);
    }
}
