/*
 * Connects a confirm dialog to a pager fragment: confirming calls the fragment's
 * doneAssignFieldsConfirmed, and cancelling does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AssignFieldsConfirmListener implements MXAlertDialog.OnConfirmDialogListener {
    public final PagerFragmentImpl fragment;

    public AssignFieldsConfirmListener(PagerFragmentImpl pagerFragmentImpl) {
        this.fragment = pagerFragmentImpl;
    }

    @Override
    public void onConfirmed() {
        this.fragment.doneAssignFieldsConfirmed();
    }

    /**
     * Cancel does nothing, so the fragment keeps its current state.
     */
    @Override
    public void onCancelled() {
    }
}
