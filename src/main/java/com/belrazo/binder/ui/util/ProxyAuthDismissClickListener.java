package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to dismiss proxy authorization dialog.
 */
public final class ProxyAuthDismissClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;

    public ProxyAuthDismissClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener may be absent. Dismissing counts as a cancel, and the dialog always closes.
        if (MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode) != null) {
            MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode).onCancelled();
        }
        fragment.closeDialog();
    }
}
