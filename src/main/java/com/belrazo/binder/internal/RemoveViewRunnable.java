/*
 * Removes the host action sheet's root layout from its decor view when run.
 */
package com.belrazo.binder.internal;

public final class RemoveViewRunnable implements Runnable {
    public final ActionSheetFragment host;

    public RemoveViewRunnable(ActionSheetFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.decorView.removeView(host.rootLayout);
    }
}
