package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Click listener to unlock screen orientation and handle cancel actions.
 */
public final class ProxyAuthUnlockClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;

    public ProxyAuthUnlockClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlocks rotation before the cancel callback and before closing, even when no listener is
        // registered.
        AndroidUtils.lockScreenRotation(false, fragment.getActivity());
        if (MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode) != null) {
            MXProxyAuthorizationDialog.findListener(fragment.callbackHashcode).onCancelled();
        }
        fragment.closeDialog();
    }
}
