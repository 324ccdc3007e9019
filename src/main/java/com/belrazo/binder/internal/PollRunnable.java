package com.belrazo.binder.internal;

import it.sephiroth.android.library.widget.b_2;

public final class PollRunnable implements Runnable {
    public final b_2 widget;

    public PollRunnable(b_2 listView) {
        this.widget = listView;
    }

    /**
     * While the data has changed and an adapter exists, this reposts itself. Once the data is laid
     * out, it calls c once (the selection notice) and stops.
     */
    @Override // java.lang.Runnable
    public final void run() {
        b_2 listView = this.widget;
        if (!listView.dataChanged) {
            listView.c();
        } else if (listView.getAdapter() != null) {
            this.widget.post(this);
        }
    }
}
