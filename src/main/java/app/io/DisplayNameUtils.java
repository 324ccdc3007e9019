package app.io;

/**
 * File name helpers for paths and names shown or sent by the SDK: the name in a path, its
 * extension and base name, a joined path, the display name of a file and the href a local file
 * has in page markup.
 */
public final class DisplayNameUtils {
    private DisplayNameUtils() {
    }

    /** The name after the last path separator; the whole text when there is none. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(slash + 1);
    }

    /** The text after the name's last dot, without the dot; empty when the name has none. */
    public static String getExtension(String name) {
        String fileName = getFileName(name);
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The name without its extension. */
    public static String getBaseName(String name) {
        String fileName = getFileName(name);
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /** The path of name inside the folder parent. */
    public static String combine(String parent, String name) {
        if (parent.endsWith("/")) {
            return parent + name;
        }
        return parent + "/" + name;
    }

    /** The name a file is shown under: its name without the extension. */
    public static String getDisplayName(String name) {
        return getBaseName(name);
    }

    /** The href page markup gives a local file: its file name, the name it is uploaded under. */
    public static String toHref(String path) {
        return getFileName(path);
    }
}
