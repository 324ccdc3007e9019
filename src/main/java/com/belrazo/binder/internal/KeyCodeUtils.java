package com.belrazo.binder.internal;

public abstract class KeyCodeUtils {
    public static final int NO_KEY = 0;

    public static boolean isCloudStorageEntry(int entryId) {
        // True for exactly the four cloud-storage entries (Google Drive, Dropbox, Box, OneDrive);
        // every other id, NO_KEY included, gives false.
        switch (entryId) {
            case 13:
            case 14:
            case 15:
            case 20:
                return true;
            default:
                return false;
        }
    }
}
