/*
 * A deferred call that selects a fixed position in a FileExplorerFragment's list when run. The
 * fragment's listView must exist by the time it runs.
 */
package com.belrazo.binder.internal;

public final class SetSelectionRunnable implements Runnable {

    public final FileExplorerFragment owner;

    public final int position;

    public SetSelectionRunnable(FileExplorerFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.listView.setSelection(position);
    }
}
