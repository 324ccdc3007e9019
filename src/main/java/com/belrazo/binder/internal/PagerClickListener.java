/*
 * Click handler that opens the sign-file details on the pager fragment held by its host runnable.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

public final class PagerClickListener implements View.OnClickListener {
    public final StartAssignFieldsRunnable host;

    public PagerClickListener(StartAssignFieldsRunnable host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is read from the host at click time.
        PagerFragmentImpl fragment = this.host.fragment;
        String tag = PagerFragmentImpl.TAG;
        fragment.openSignFileDetails();
    }
}
