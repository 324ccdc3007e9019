package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class SetAdapterRunnable implements Runnable {
    public final PagerFragmentImpl fragment;

    public SetAdapterRunnable(PagerFragmentImpl pagerFragmentImpl) {
        this.fragment = pagerFragmentImpl;
    }

    @Override
    public final void run() {
        // Uses whatever pagerAdapter the fragment holds when this runs, not when it was created.
        this.fragment.pager.setAdapter(this.fragment.pagerAdapter);
    }
}
