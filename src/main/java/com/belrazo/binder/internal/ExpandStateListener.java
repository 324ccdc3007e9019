package com.belrazo.binder.internal;

import com.belrazo.binder.ui.widget.ExpandableTextView;

public final class ExpandStateListener implements ExpandableTextView.OnExpandListener {
    public final TodoFlowViewHolder fragment;

    public ExpandStateListener(TodoFlowViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExpand(ExpandableTextView expandableTextView) {
        // Expanding and shrinking set the same flag to true; nothing here resets it.
        this.fragment.skipDescriptionClick = true;
    }

    @Override
    public final void onShrink(ExpandableTextView expandableTextView) {
        this.fragment.skipDescriptionClick = true;
    }
}
