/*
 * Shows a "title is required" alert for a to-do details holder, but only on a run when
 * focusHandled is already true. A run with the flag false just sets it.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class TitleRequiredRunnable implements java.lang.Runnable {
    public final TodoDetailsViewHolder owner;
    public final View view;

    public TitleRequiredRunnable(TodoDetailsViewHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        if (owner.focusHandled) {
            // The alert's cancel listener is given this runnable.
            MXAlertDialog.showAlert(view.getContext(), ApplicationDelegate.getString(R.string.To_Do_title_is_required), R.string.OK, new AlertCancelListener3(this));
        }
        // Set on every run, so after the first run on a fresh holder, each later run shows the
        // alert.
        owner.focusHandled = true;
    }
}
