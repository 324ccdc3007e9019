package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

/**
 * The flow screen's large-file upload notice. It is also the key the screen dismisses the notice
 * by; once the user closes it, the screen drops it and makes a new one for the next notice.
 */
public final class AlertDialogCancelListener4 implements MXAlertDialog.OnAlertDialogListener {
    public final AbsFlowDetailsFragment fragment;

    public AlertDialogCancelListener4(AbsFlowDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
        if (fragment.largerFileDialog == this) {
            fragment.largerFileDialog = null;
        }
    }
}
