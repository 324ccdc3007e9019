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
}
