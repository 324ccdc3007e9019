/*
 * Handles the cancel button of the proxy authorization dialog: it notifies the listener registered
 * under the fragment's callback hash code, if one is found, and then closes the dialog.
 */
package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;

    public CancelDialogClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (MXProxyAuthorizationDialog.findListener(this.fragment.callbackHashcode) != null) {
            MXProxyAuthorizationDialog.findListener(this.fragment.callbackHashcode).onCancelled();
        }

        // Runs whether or not a listener was found, so cancelling always closes the dialog.
        this.fragment.closeDialog();
    }
}
