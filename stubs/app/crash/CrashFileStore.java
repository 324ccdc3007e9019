package app.crash;

import java.io.File;

/**
 * Stand-in for Firebase Crashlytics' file store (firebase-crashlytics, not served): the folder its
 * files, the cached settings among them, are kept in.
 */
public final class CrashFileStore {
    public final File filesDir;

    public CrashFileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
