package app.storage;

import android.util.Log;

/**
 * Log lines of the file storage.
 */
public final class StorageLog {
    private StorageLog() {
    }

    public static void logRenameFailure() {
        Log.w("AtomicFile", "Couldn't rename file to backup file");
    }
}
