package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to handle negative actions.
 */
public final class AlertNegativeClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;

    public AlertNegativeClickListener(MXAlertDialog.MXAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener may be absent. Negative presses are reported as onCancelled, and the dialog
        // always closes.
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            MXAlertDialog.findListener(fragment.callbackHashcode)
                    .onCancelled();
        }
        fragment.closeDialog();
    }
}
