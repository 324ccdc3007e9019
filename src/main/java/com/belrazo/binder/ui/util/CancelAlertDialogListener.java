package com.belrazo.binder.ui.util;

/**
 * Alert dialog listener which contains empty cancel callback
 */
public final class CancelAlertDialogListener implements MXAlertDialog.OnAlertDialogListener {
    /**
     * No-op: cancelling this alert does nothing beyond closing it.
     */
    @Override
    public void onCancelled() {
    }
}
