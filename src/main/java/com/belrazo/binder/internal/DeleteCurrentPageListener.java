/*
 * On confirming a dialog, deletes the page currently shown by the live meeting's file presenting
 * provider. Cancelling does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class DeleteCurrentPageListener implements MXAlertDialog.OnConfirmDialogListener {
    @Override // com.belrazo.binder.ui.util.MXAlertDialog.OnConfirmDialogListener
    public final void onCancelled() {
    }

    @Override // com.belrazo.binder.ui.util.MXAlertDialog.OnConfirmDialogListener
    public final void onConfirmed() {
        // With no provider the confirmation does nothing. The delete result goes to a
        // NoOpApiCallback.
        if (LiveMeetManager.getInst().getFilePresentingProvider() != null) {
            LiveMeetManager.getInst().getFilePresentingProvider().deleteCurrentPage(new NoOpApiCallback());
        }
    }
}
