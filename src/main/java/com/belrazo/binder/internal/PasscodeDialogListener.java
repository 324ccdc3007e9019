/*
 * Handles the passcode dialog's two outcomes. Both hide the soft keyboard. Confirming with
 * non-empty text caches the passcode, sends it for the presenter's agent and refreshes the cache
 * timestamp. It then dismisses the progress HUD and reloads through the presenter's callback.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.widget.EditText;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;

public final class PasscodeDialogListener implements MXAlertDialog.OnCustomizedDialogListener {
    public final EditText passcodeInput;
    public final XeAgentTransferAPI presenter;

    public PasscodeDialogListener(XeAgentTransferAPI presenter, EditText passcodeInput) {
        this.presenter = presenter;
        this.passcodeInput = passcodeInput;
    }

    @Override
    public void onCancelled() {
        Context context = presenter.context;
        // Falls back to the application context when the presenter holds none.
        UIDevice.hideSoftKeyboard(context == null ? ApplicationDelegate.getContext() : context, passcodeInput);
    }

    @Override
    public void onConfirmed() {
        Context context = presenter.context;
        UIDevice.hideSoftKeyboard(context == null ? ApplicationDelegate.getContext() : context, passcodeInput);

        String passcode = passcodeInput.getText().toString();
        // Empty input skips storing, but the HUD is still dismissed and the callback still
        // reloads.
        if (passcode != null && passcode.length() != 0) {
            presenter.agentPassport.cachePassword(passcode);
            presenter.interactor.setPasscode(presenter.agent, passcode);
            presenter.agentPassport.refreshCacheTimestamp();
        }

        MXProgressHUD.dismiss();
        presenter.callback.reload();
    }
}
