/*
 * A Runnable that switches a pager fragment into signing mode for a signature file and then queues
 * the next signing step.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.util.Log;

public final class ShowSignTask implements Runnable {
    public final PagerFragmentImpl pagerFragment;
    public final SignatureFile signatureFile;

    public ShowSignTask(PagerFragmentImpl pagerFragment, SignatureFile signatureFile) {
        this.pagerFragment = pagerFragment;
        this.signatureFile = signatureFile;
    }

    public final void run() {
        // A null activity means the fragment is no longer attached, so the task logs and does
        // nothing else.
        if (this.pagerFragment.getActivity() == null) {
            Log.w("PageView", "showSign: activity destroyed!");
        } else {
            PageFragment fragment = this.pagerFragment.getPrimaryFragment();
            // A missing primary page only skips startSign. The sign panel, action bar, pagination,
            // title and toolbar steps below still run.
            if (fragment == null) {
                Log.i("PageView", "showSign: cannot get primary fragment!");
            } else {
                fragment.startSign(false);
            }

            this.pagerFragment.actionPanel.showSignPanel();
            this.pagerFragment.actionPanel.updateSignActionBar(false, true);
            this.pagerFragment.updatePaginationUi();
            this.pagerFragment.actionPanel.setTitle(this.signatureFile.getName());
            this.pagerFragment.actionPanel.onMainToolbarVisibilityChanged();
            // NextSignRunnable is posted on the fragment's main handler 50 ms later, after all the
            // panel updates above have been applied.
            this.pagerFragment.mainHandler.postDelayed(new NextSignRunnable(this), 50L);
        }
    }
}
