/*
 * Click listener that closes the clicked dialog, ignoring which button was pressed.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
