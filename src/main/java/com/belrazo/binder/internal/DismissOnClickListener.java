/*
 * A dialog button listener that dismisses the dialog whichever button is pressed.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
