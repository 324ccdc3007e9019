/*
 * Click handler that closes the ErrorDialogFragment given at construction, ignoring the dialog
 * interface and button index it receives.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.DialogInterface;

/**
 * Listener that simply dismisses its dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final DialpadFragment.ErrorDialogFragment fragment;

    public DismissDialogListener(DialpadFragment.ErrorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment.dismiss();
    }

}
