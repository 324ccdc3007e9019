/*
 * Closes the pager fragment's view when the alert dialog it is registered on reports a cancel.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final PagerFragmentImpl pagerFragment;

    public AlertCancelListener(PagerFragmentImpl pagerFragment) {
        this.pagerFragment = pagerFragment;
    }

    @Override
    public void onCancelled() {
        pagerFragment.closeView();
    }

}
