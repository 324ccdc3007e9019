package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.pager.CorePagerAdapter;

/**
 * Set on the pager adapter by PagerFragmentImpl: each new primary page fragment gets the
 * position-comment state of the current page.
 */
public final class PrimaryItemChangeListener implements CorePagerAdapter.OnPrimaryItemChangedListener {
    public final PagerFragmentImpl fragment;

    public PrimaryItemChangeListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrimaryItemChanged() {
        fragment.updatePositionCommentState();
    }
}
