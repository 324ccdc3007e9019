/*
 * Alert dialog listener whose cancel handler does nothing, for dialogs where cancelling needs no
 * reaction.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class EmptyAlertDialogListener implements MXAlertDialog.OnAlertDialogListener {
    @Override
    public void onCancelled() {

    }
}
