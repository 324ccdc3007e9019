package com.belrazo.binder.internal;

import android.view.View;

import it.sephiroth.android.library.widget.HListView;

/**
 * Runnable for a press on the horizontal list. Once the press is handled, the pressed state is
 * cleared on both the list and the child view.
 */
public final class ListViewPressRunnable extends BaseWidgetHolder implements Runnable {
    public final HListView listView;

    public ListViewPressRunnable(HListView hListView) {
        super(hListView);
        listView = hListView;
    }

    @Override
    public final void run() {
        // Does nothing once the list is no longer pressed.
        if (this.listView.isPressed()) {
            int selectedPosition = this.listView.selectedPosition;
            if (selectedPosition >= 0) {
                // The position is shifted by the first position to index the attached children.
                // getChildAt returns null when the result is out of range.
                View v = this.listView.getChildAt(selectedPosition - this.listView.firstPosition);
                if (!this.listView.dataChanged) {
                    boolean handled = false;
                    // Only perform the long press while still attached to the same window
                    if (this.widget.hasWindowFocus()) {
                        if (it.sephiroth.android.library.widget.b_2.e(this.widget) == selectedIndex) {
                            handled = this.listView.c(this.listView.selectedPosition);
                        }
                    }
                    if (handled) {
                        this.listView.setPressed(false);
                        if (v != null) {
                            v.setPressed(false);
                        }
                    }
                } else {
                    this.listView.setPressed(false);
                    if (v != null) {
                        v.setPressed(false);
                    }
                }
            }
        }
    }
}
