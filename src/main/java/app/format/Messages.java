package app.format;

import java.io.File;

/**
 * Message texts.
 */
public final class Messages {
    private Messages() {
    }

    /** The message followed by the file's path, e.g. "Couldn't create /data/a.json". */
    public static String withFile(File file, String message) {
        return message + file;
    }

    /** The message followed by the number, e.g. "type needs to be >= FIRST and <= LAST, type=1024". */
    public static String withNumber(int number, String message) {
        return message + number;
    }
}
