package com.belrazo.binder.internal;

import android.view.View;

import it.sephiroth.android.library.widget.b_2;

public final class ResetPressRunnable implements Runnable {
    public final b_2 listView;
    public final View child;
    public final PerformItemClickRunnable owner;

    public ResetPressRunnable(b_2 listView, View view, PerformItemClickRunnable performItemClickRunnable) {
        this.listView = listView;
        this.child = view;
        this.owner = performItemClickRunnable;
    }

    /**
     * Clears the pressed state on the child and on the list. owner.run() is skipped when
     * the list's data has changed.
     */
    @Override
    public final void run() {
        this.listView.d0 = -1;
        this.child.setPressed(false);
        this.listView.setPressed(false);
        if (this.listView.dataChanged) {
            return;
        }
        this.owner.run();
    }
}
