package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to handle cancel actions.
 */
public final class AlertCancelClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;

    public AlertCancelClickListener(MXAlertDialog.MXAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is looked up by the fragment's callbackHashcode and may be absent. The
        // dialog closes either way.
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            MXAlertDialog.findListener(fragment.callbackHashcode)
                    .onCancelled();
        }
        fragment.closeDialog();
    }
}
