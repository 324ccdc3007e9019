package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to handle confirm actions
 */
public final class AlertConfirmClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;

    public AlertConfirmClickListener(MXAlertDialog.MXAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The registered listener must be an OnConfirmDialogListener. Any other type throws
        // ClassCastException before closeDialog runs.
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            ((MXAlertDialog.OnConfirmDialogListener) MXAlertDialog.findListener(fragment.callbackHashcode))
                    .onConfirmed();
        }
        fragment.closeDialog();
    }
}
