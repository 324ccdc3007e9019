package app.tasks;

import app.actions.PendingAction;

/**
 * Runs a posted action when its Handler gets to it.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object action;

    public DelayedRunnable(int kind, Object owner, Object action) {
        this.kind = kind;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if (action instanceof PendingAction) {
            ((PendingAction) action).run();
        } else if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
