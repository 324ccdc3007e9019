/*
 * Handles the confirm button of the proxy authorization dialog: it looks up the listener
 * registered under the fragment's callback hash code, calls onConfirmed on it if present, then
 * closes the dialog.
 */
package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;

    public ConfirmDialogClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast assumes the registered listener is an OnConfirmDialogListener; any other type
        // throws ClassCastException.
        if (MXProxyAuthorizationDialog.findListener(this.fragment.callbackHashcode) != null) {
            ((MXProxyAuthorizationDialog.OnConfirmDialogListener)MXProxyAuthorizationDialog.findListener(this.fragment.callbackHashcode)).onConfirmed();
        }

        this.fragment.closeDialog();
    }
}
