/*
 * Alert dialog listener that calls the owning flow details fragment's onClose when the dialog is
 * cancelled.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

/**
 * Listener to close the dialog
 *
 */
public final class DialogCloseListener implements MXAlertDialog.OnAlertDialogListener {
    public final AbsFlowDetailsFragment owner;

    public DialogCloseListener(AbsFlowDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancelled() {
        owner.onClose();
    }
}
