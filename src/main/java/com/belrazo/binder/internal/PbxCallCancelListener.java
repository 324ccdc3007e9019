/*
 * When its alert dialog is cancelled, ends the PBX call screen by calling the fragment's
 * finishActivity with 0L.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.PBXCallFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class PbxCallCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final PBXCallFragment fragment;

    public PbxCallCancelListener(PBXCallFragment pbxcallfragment) {
        fragment = pbxcallfragment;
    }

    @Override
    public final void onCancelled() {
        fragment.finishActivity(0L);
    }
}
