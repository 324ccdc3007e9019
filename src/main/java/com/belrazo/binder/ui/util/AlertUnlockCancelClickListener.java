package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

/**
 * Cancel click listener which will unlock screen orientation and handle cancel actions
 */
public final class AlertUnlockCancelClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;

    public AlertUnlockCancelClickListener(MXAlertDialog.MXAlertDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Rotation is unlocked first, even when no listener is registered, then the callback runs
        // and the dialog closes.
        AndroidUtils.lockScreenRotation(false, fragment.getActivity());
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            MXAlertDialog.findListener(fragment.callbackHashcode)
                    .onCancelled();
        }
        fragment.closeDialog();
    }
}
