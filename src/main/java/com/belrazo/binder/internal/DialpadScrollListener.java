/*
 * Collapses the fragment's dialpad when the watched list starts to move. It hides the full dialpad
 * container and shows the minimized one, reading the fragment's container fields directly. Each
 * field is null-checked, since either view may be absent.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AbsListView;

import com.belrazo.binder.ui.call.uc.dialpad.DialpadFragment;

public final class DialpadScrollListener implements AbsListView.OnScrollListener {
    public final DialpadFragment fragment;

    public DialpadScrollListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    /**
     * Left empty because only scroll state changes matter here, not positions.
     */
    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Any state except idle, whether touch scrolling or flinging, collapses the dialpad.
        // Going back to idle restores nothing.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // A missing container is skipped, so the other one is still updated.
            if (this.fragment.dialpadContainer != null) {
                this.fragment.dialpadContainer.setVisibility(View.GONE);
            }
            if (this.fragment.minDialpadContainer != null) {
                this.fragment.minDialpadContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
