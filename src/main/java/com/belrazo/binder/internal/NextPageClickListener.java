/*
 * Click listener that moves the pager fragment to its next page by calling onNextPage, whichever
 * view was clicked.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class NextPageClickListener implements View.OnClickListener {
    public final PagerFragmentImpl fragment;

    public NextPageClickListener(PagerFragmentImpl pagerFragmentImpl) {
        this.fragment = pagerFragmentImpl;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onNextPage();
    }
}
