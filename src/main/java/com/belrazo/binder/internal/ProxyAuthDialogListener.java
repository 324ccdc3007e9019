/*
 * Handles the two outcomes of the proxy authorization dialog. Both hide the soft keyboard and
 * clear the delegate's authorizationDialogShowing flag. Confirming also stores the typed
 * credentials and restarts the proxy connection, but only when a proxy with a non-empty proxy
 * value is configured.
 */
package com.belrazo.binder.internal;

import android.widget.EditText;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXProxyAuthorizationDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;

import com.belrazo.binder.ui.util.StringUtils;

public final class ProxyAuthDialogListener implements MXProxyAuthorizationDialog.OnCustomizedDialogListener {
    public final ApplicationDelegate delegate;
    public final EditText userNameField;
    public final EditText passwordField;

    /**
     * The two EditTexts must be the dialog's user name and password fields, because onConfirmed
     * reads the credentials from them.
     */
    public ProxyAuthDialogListener(ApplicationDelegate applicationDelegate, EditText editText, EditText passwordField) {
        this.delegate = applicationDelegate;
        this.userNameField = editText;
        this.passwordField = passwordField;
    }

    @Override
    public final void onCancelled() {
        UIDevice.hideSoftKeyboard(ApplicationDelegate.getContext(), this.userNameField);
        this.delegate.authorizationDialogShowing = false;
    }

    @Override
    public final void onConfirmed() {
        // The keyboard is hidden before the fields are read.
        UIDevice.hideSoftKeyboard(ApplicationDelegate.getContext(), this.userNameField);
        String userNameText = this.userNameField.getText().toString();
        String passwordText = this.passwordField.getText().toString();
        ApplicationDelegate delegate = this.delegate;
        // Without a proxy, or with an empty proxy value, the typed credentials are discarded and
        // no restart happens.
        if (!(MXProxyInfoUtil.getInstance().getProxy() == null || StringUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy))) {
            MXProxyInfoUtil.getInstance().setUserNamePass(userNameText, passwordText);
            delegate.restartProxyConnection();
        }
        // The flag is cleared on every confirm, whether or not credentials were applied.
        this.delegate.authorizationDialogShowing = false;
    }
}
