/*
 * A cancel callback for the proxy authorization dialog that does nothing when the dialog is
 * cancelled.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXProxyAuthorizationDialog;

public final class ProxyAuthCancelListener implements MXProxyAuthorizationDialog.OnAlertDialogListener {
    public ProxyAuthCancelListener() {
    }

    @Override
    public final void onCancelled() {
    }
}
