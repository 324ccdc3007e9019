package hb;

/**
 * File name helpers for names built from ids and titles (the meet screen's saved snapshots).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Replaces each character a file system refuses in a name (path separators, control characters
     * and {@code :*?"<>|}) with '_'. A null or blank name gives fallback.
     */
    public static String sanitizeFileName(String name, String fallback) {
        if (name == null || name.trim().isEmpty()) {
            return fallback;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(c < 0x20 || "/\\:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
        }
        return sb.toString();
    }
}
