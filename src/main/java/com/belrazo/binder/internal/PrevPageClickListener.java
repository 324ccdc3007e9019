/*
 * Turns a click into a previous-page request on the pager fragment, whichever view was clicked.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class PrevPageClickListener implements View.OnClickListener {
    public final PagerFragmentImpl fragment;

    public PrevPageClickListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onPrevPage();
    }
}
