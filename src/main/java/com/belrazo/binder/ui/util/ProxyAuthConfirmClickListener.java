package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to handle confirm actions for proxy authorization.
 */
public final class ProxyAuthConfirmClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;

    public ProxyAuthConfirmClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The registered listener must be MXProxyAuthorizationDialog's OnConfirmDialogListener, or
        // the cast fails before closing.
        if (MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode) != null) {
            ((MXProxyAuthorizationDialog.OnConfirmDialogListener) MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode))
                    .onConfirmed();
        }
        fragment.closeDialog();
    }
}
