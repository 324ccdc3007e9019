/*
 * Alert dialog listener whose onCancelled callback has an empty body, so cancelling does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class EmptyAlertDialogListener2 implements MXAlertDialog.OnAlertDialogListener {
    @Override
    public void onCancelled() {}
}
