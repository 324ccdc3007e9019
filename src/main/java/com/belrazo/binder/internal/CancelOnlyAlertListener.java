/*
 * Alert dialog listener whose cancel handler does nothing at all.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class CancelOnlyAlertListener implements MXAlertDialog.OnAlertDialogListener {
    @Override
    public void onCancelled() {}
}
