/*
 * Dialog listener whose cancel callback does nothing, so cancelling the dialog has no further
 * effect.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertDialogCancelListener3 implements MXAlertDialog.OnAlertDialogListener {
    @Override
    public void onCancelled() {
    }
}
