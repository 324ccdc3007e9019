package app.view;

import app.observable.RequestEntry;

/**
 * Runs one action for its owner on a background thread.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ActionRunnable(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        if (target instanceof RequestEntry) {
            // an entry removed from its control: tell it nothing more
            ((RequestEntry) target).active.set(false);
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
