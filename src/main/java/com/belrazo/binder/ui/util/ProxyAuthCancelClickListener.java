package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener for proxy authorization cancel actions.
 */
public final class ProxyAuthCancelClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;

    public ProxyAuthCancelClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Looks up the proxy dialog's listener by callbackHashcode. If none is registered, the
        // dialog still closes.
        if (MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode) != null) {
            MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode)
                    .onCancelled();
        }
        fragment.closeDialog();
    }
}
