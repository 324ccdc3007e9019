/*
 * Passes the reordered signee list from the reorder fragment to the pager fragment's presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.pageview.sign.SigneeReorderFragment;

import java.util.List;

public final class SigneeReorderListener implements SigneeReorderFragment.ReorderListener {
    public final PagerFragmentImpl pagerFragment;

    public SigneeReorderListener(PagerFragmentImpl pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public final void onReorderDone(List list) {
        // With no presenter, the new order is dropped.
        if (this.pagerFragment.presenter != null) {
            this.pagerFragment.presenter.reorderSignees(list);
        }
    }
}
