package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class CloseClickListener implements View.OnClickListener {
    public final PagerFragmentImpl fragment;

    public CloseClickListener(PagerFragmentImpl pagerFragmentImpl) {
        this.fragment = pagerFragmentImpl;
    }

    @Override
    public final void onClick(View view) {
        // Closes the whole host activity, not just this fragment.
        this.fragment.getActivity().finish();
    }
}
