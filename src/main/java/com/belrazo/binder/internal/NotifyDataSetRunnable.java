/*
 * Task that tells the host fragment's adapter that its data changed.
 */
package com.belrazo.binder.internal;

public final class NotifyDataSetRunnable implements Runnable {
    /**
     * @param host of FileExplorerFragment
     */
    public NotifyDataSetRunnable(FileExplorerFragment host) {
        this.host = host;
    }

    public final FileExplorerFragment host;

    @Override
    public void run() {
        // host.adapter must be set when this runs, or the call throws NullPointerException.
        host.adapter.notifyDataSetChanged();
    }
}
