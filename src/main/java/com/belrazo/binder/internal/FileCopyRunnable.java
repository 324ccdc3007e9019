package com.belrazo.binder.internal;

import android.os.Environment;

/**
 * Copies every owner item into the directory, reports completion, then empties the list.
 */
public final class FileCopyRunnable implements Runnable{
    public final FileOperations owner;
    public final String directory;

    public FileCopyRunnable(FileOperations owner , String directory) {
        this.owner = owner;
        this.directory = directory;
    }

    @Override
    public void run() {
        for (Object entry : this.owner.items) {
            FileOperations.copyFile((FileEntry) entry, directory);
        }
        // The host refreshes at the external storage root, not the target directory.
        this.owner.host.refresh(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Cleared only after the callback returns, so the refresh still sees the items.
        synchronized (this.owner.items) {
            this.owner.items.clear();
        }
    }
}
