/*
 * When the alert dialog is cancelled, clears the fragment's largerFileAlertListener field, so the
 * fragment no longer holds a listener for that alert.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.conversation.BinderFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class BinderAlertListener implements MXAlertDialog.OnAlertDialogListener {
    public final BinderFragment fragment;

    public BinderAlertListener(BinderFragment binderFragment) {
        this.fragment = binderFragment;
    }

    @Override // com.belrazo.binder.ui.util.MXAlertDialog.OnAlertDialogListener
    public final void onCancelled() {
        this.fragment.largerFileAlertListener = null;
    }
}
