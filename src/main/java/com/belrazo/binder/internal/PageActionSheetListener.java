package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

/**
 * Connects dialog selection and dismissal to the pager fragment.
 */
public final class PageActionSheetListener implements SelectionListener {
    public final PagerFragmentImpl fragment;

    public PageActionSheetListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        this.fragment.handleMenuAction(position);
    }

    @Override
    public final void onDismiss() {
        // Dismissing the dialog schedules the action panel to hide.
        this.fragment.scheduleActionPanelHide(true);
    }
}
