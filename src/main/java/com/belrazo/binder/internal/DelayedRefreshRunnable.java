/*
 * When run, asks the host of the given MediaMountReceiver to update storage visibility; it keeps
 * no other state.
 */
package com.belrazo.binder.internal;

public final class DelayedRefreshRunnable implements Runnable {
    public final MediaMountReceiver owner;

    public DelayedRefreshRunnable(MediaMountReceiver mediaMountReceiver) {
        this.owner = mediaMountReceiver;
    }

    public void run() {
        this.owner.host.updateStorageVisibility();
    }
}
