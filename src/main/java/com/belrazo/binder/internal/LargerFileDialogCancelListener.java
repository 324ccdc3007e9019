/*
 * When the larger-file alert dialog is cancelled, clears the owner fragment's largerFileDialog
 * field so no reference to the dismissed dialog remains.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

final public class LargerFileDialogCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final AbsFlowDetailsFragment owner;

    public LargerFileDialogCancelListener(AbsFlowDetailsFragment boardView) {
        this.owner = boardView;
    }

    @Override
    public final void onCancelled() {
        owner.largerFileDialog = null;
    }
}
