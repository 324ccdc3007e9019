/*
 * Runnable that deletes every FileEntry in the owner's list, asks the host to refresh the external
 * storage root, then empties the list while holding its lock.
 */
package com.belrazo.binder.internal;

import android.os.Environment;

import java.util.ArrayList;

public final class ClearFilesTask implements Runnable {

    public final FileOperations owner;

    public ClearFilesTask(FileOperations owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList items = owner.items;
        int size = items.size();
        for (int i = 0; i < size; i++)
            FileOperations.deleteFile((FileEntry) items.get(i));
        // The refresh runs before the clear, so the list still holds the deleted entries while the
        // refresh runs.
        owner.host.refresh(Environment.getExternalStorageDirectory().getAbsolutePath());
        synchronized (owner.items) {
            owner.items.clear();
        }
    }
}
