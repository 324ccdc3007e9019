/*
 * Handles a row click in the menu form of the proxy authorization dialog. It unlocks screen
 * rotation, maps the clicked row to an Integer id through the items list, passes that id to the
 * registered OnMenuDialogListener, and closes the dialog.
 */
package com.belrazo.binder.ui.util;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class MenuDialogClickListener implements DialogInterface.OnClickListener {
    public final MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment;
    public final ArrayList items;

    public MenuDialogClickListener(MXProxyAuthorizationDialog.MXProxyAuthorizationDialogFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Rotation is released before the callback runs, so the listener sees an unlocked screen.
        AndroidUtils.lockScreenRotation(false, this.fragment.getActivity());
        // which is the clicked row index; items [7, 3] with the second row tapped gives
        // onItemClicked(3).
        if (MXProxyAuthorizationDialog.findListener(this.fragment.callbackHashcode) != null) {
            ((MXProxyAuthorizationDialog.OnMenuDialogListener) MXProxyAuthorizationDialog.findListener(this.fragment.callbackHashcode)).onItemClicked((Integer) this.items.get(which));
        }

        this.fragment.closeDialog();
    }
}
