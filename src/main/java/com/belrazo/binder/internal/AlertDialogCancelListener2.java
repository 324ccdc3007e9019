/*
 * Alert-dialog listener whose onCancelled callback ignores the cancellation and does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertDialogCancelListener2 implements MXAlertDialog.OnAlertDialogListener {
    @Override
    public final void onCancelled() {
    }
}
