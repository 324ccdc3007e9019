package com.belrazo.binder.ui.util;

/**
 * Empty AlertDialog listener
 */
public final class SilentAlertDialogListener implements MXAlertDialog.OnAlertDialogListener {

    /**
     * No-op: cancelling this alert does nothing beyond closing it.
     */
    @Override
    public void onCancelled() {
    }
}
