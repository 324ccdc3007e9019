package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * DialogInterface listener which will dismiss the dialog.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses the dialog. "which" is ignored, so any button has the same effect.
        dialog.dismiss();
    }
}
