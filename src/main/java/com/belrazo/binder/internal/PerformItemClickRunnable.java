/*
 * Runnable that performs a deferred item click on the list at the stored position, only when the
 * data has not changed and the position still maps to a valid, visible child.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.Adapter;

import it.sephiroth.android.library.widget.b_2;

public final class PerformItemClickRunnable extends BaseWidgetHolder implements Runnable {

    /**
     * Read when run executes; -1 means no click is made.
     */
    public int position;

    public final b_2 listView;

    public PerformItemClickRunnable(final b_2 listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public final void run() {
        if (!this.listView.dataChanged) {
            final Adapter mAdapter = this.listView.adapter;
            final int mPosition = position;
            // Every check must pass: an adapter, a non-empty list, a position other than -1 and
            // below the adapter count, window focus, and b_2.e(widget) equal to the holder's
            // selectedIndex.
            if (mAdapter != null && this.listView.itemCount > 0 && mPosition != -1
                    && mPosition < mAdapter.getCount() && widget.hasWindowFocus()
                    && b_2.e(widget) == this.selectedIndex) {
                // The position is turned into a child index by subtracting the first position; a null
                // child skips the click.
                final View viewForPosition =
                        this.listView.getChildAt(mPosition - this.listView.firstPosition);
                if (viewForPosition != null) {
                    this.listView.performItemClick(viewForPosition, mPosition, mAdapter.getItemId(mPosition));
                }
            }
        }
    }
}
