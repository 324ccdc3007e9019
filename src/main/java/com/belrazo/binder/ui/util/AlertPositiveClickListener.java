package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to handle positive actions.
 */
public final class AlertPositiveClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;

    public AlertPositiveClickListener(MXAlertDialog.MXAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The registered listener must be an OnConfirmDialogListener, or the cast fails before the
        // dialog closes.
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            ((MXAlertDialog.OnConfirmDialogListener) MXAlertDialog.findListener(fragment.callbackHashcode))
                    .onConfirmed();
        }
        fragment.closeDialog();
    }
}
