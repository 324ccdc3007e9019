package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to handle dismiss actions
 */
public final class AlertDismissClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;

    public AlertDismissClickListener(MXAlertDialog.MXAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is looked up by callbackHashcode and may be absent. The dialog closes
        // whether or not onCancelled ran.
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            MXAlertDialog.findListener(fragment.callbackHashcode).onCancelled();
        }
        fragment.closeDialog();
    }
}
