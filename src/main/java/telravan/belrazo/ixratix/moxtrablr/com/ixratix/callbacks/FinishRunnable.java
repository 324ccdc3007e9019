/*
 * Runnable that finishes the ring activity, so closing it can be queued on a handler or thread.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;

public final class FinishRunnable implements Runnable {
    final private MEPRingActivity activity;
    public FinishRunnable(MEPRingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.finish();
    }
}
