package com.belrazo.binder.internal;

import android.view.View;

public final class PendingPressRunnable extends BaseWidgetHolder implements Runnable {
    public final it.sephiroth.android.library.widget.b_2 view;

    public PendingPressRunnable(it.sephiroth.android.library.widget.b_2 view) {
        super(view);
        this.view = view;
    }

    @Override
    public void run() {
        // Child index is a0 minus the first position. When no child is at that index, the press state is left
        // untouched.
        final View child = this.view.getChildAt(this.view.a0 - this.view.firstPosition);

        if (child != null) {
            final int position = this.view.a0;
            view.adapter.getItemId(position);
            boolean handled;
            // view.c runs only while the widget has window focus, its index matches selectedIndex
            // and the data has not changed.
            if (widget.hasWindowFocus()
                    && it.sephiroth.android.library.widget.b_2.e(widget) == selectedIndex
                    && !view.dataChanged) {
                handled = view.c(position);
            } else {
                handled = false;
            }
            // When handled, pressed state is cleared on both the widget and the child. Otherwise
            // d0 becomes 2.
            if (handled) {
                view.d0 = -1;
                view.setPressed(false);
                child.setPressed(false);
            } else {
                view.d0 = 2;
            }
        }
    }
}
