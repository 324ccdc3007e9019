package com.belrazo.binder.internal;

import android.view.View;

/**
 * When the flow's list gets shorter (the keyboard or input panel opens), the newest item is kept
 * in sight by scrolling to the list's end.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final AbsFlowDetailsFragment fragment;

    public LayoutChangeListener(AbsFlowDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom && fragment.adapter != null && fragment.recyclerView != null) {
            int count = fragment.adapter.getItemCount();
            if (count > 0) {
                fragment.recyclerView.scrollToPosition(count - 1);
            }
        }
    }
}
