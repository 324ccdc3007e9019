package com.belrazo.binder.internal;

import it.sephiroth.android.library.widget.b_2;

public final class PollRunnable implements Runnable {
    public final b_2 widget;

    public PollRunnable(b_2 listView) {
        this.widget = listView;
    }

    /**
     * While k is set and an adapter exists, this reposts itself. Once k is clear, it calls c once
     * and stops.
     */
    @Override // java.lang.Runnable
    public final void run() {
        b_2 listView = this.widget;
        if (!listView.k) {
            listView.c();
        } else if (listView.getAdapter() != null) {
            this.widget.post(this);
        }
    }
}
