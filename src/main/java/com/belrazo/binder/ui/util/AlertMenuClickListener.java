package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Menu Dialog click listener.
 */
public final class AlertMenuClickListener implements DialogInterface.OnClickListener {
    public final MXAlertDialog.MXAlertDialogFragment fragment;
    public final ArrayList items;

    public AlertMenuClickListener(MXAlertDialog.MXAlertDialogFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Rotation is unlocked before the callback and before closing, whether or not a listener
        // exists.
        AndroidUtils.lockScreenRotation(false, fragment.getActivity());
        // "which" is the clicked row. items must follow the row order and hold Integers, because
        // the Integer at that index is passed to onItemClicked.
        if (MXAlertDialog.findListener(fragment.callbackHashcode) != null) {
            ((MXAlertDialog.OnMenuDialogListener) MXAlertDialog.findListener(fragment.callbackHashcode))
                    .onItemClicked((Integer) items.get(which));
        }
        fragment.closeDialog();
    }
}
