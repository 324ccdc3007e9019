/*
 * Confirmation-dialog listener that closes the pager fragment's page only when the user confirms.
 * It holds just the fragment it acts on and passes null as the clicked view to onPageCloseClick.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class PageCloseConfirmListener implements MXAlertDialog.OnConfirmDialogListener {
    public final PagerFragmentImpl pagerFragment;

    public PageCloseConfirmListener(PagerFragmentImpl pagerFragmentImpl) {
        this.pagerFragment = pagerFragmentImpl;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onConfirmed() {
        // Signed elements are discarded before the page closes, then rotation is unlocked; cancelling
        // changes nothing.
        this.pagerFragment.presenter.resetSignedElements();
        this.pagerFragment.onPageCloseClick(null);
        this.pagerFragment.setRotationLocked(false);
    }
}
