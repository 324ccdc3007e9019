package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

/**
 * Runnable that tells the given session its meet has started; as a click listener of a pager
 * fragment it closes the host activity.
 */
public final class CloseClickListener implements Runnable, View.OnClickListener {
    public final AbstractMeetCallSession session;
    public final PagerFragmentImpl fragment;

    public CloseClickListener(AbstractMeetCallSession abstractmeetcallsession) {
        session = abstractmeetcallsession;
        fragment = null;
    }

    public CloseClickListener(PagerFragmentImpl pagerFragmentImpl) {
        this.session = null;
        this.fragment = pagerFragmentImpl;
    }

    @Override
    public final void run() {
        session.notifyMeetStarted();
    }

    @Override
    public final void onClick(View view) {
        // Closes the whole host activity, not just this fragment.
        this.fragment.getActivity().finish();
    }
}
