package app.core;

import app.view.FullyDrawnListener;

/**
 * A step posted by index. Kind 29 (FullyDrawnListener.execute, on the next animation frame): runs
 * the listener's pending runnable once and clears it.
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        FullyDrawnListener listener = (FullyDrawnListener) this.target;
        Runnable pending = listener.pendingRunnable;
        if (pending != null) {
            pending.run();
            listener.pendingRunnable = null;
        }
    }
}
