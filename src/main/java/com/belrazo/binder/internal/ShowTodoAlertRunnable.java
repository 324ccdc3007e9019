/*
 * Runs against a to-do row holder. It shows a "to-do title is required" alert only when
 * focusHandled is already true, then sets the flag to true. So the first run after the flag is
 * false only sets the flag, and later runs show the alert.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class ShowTodoAlertRunnable implements Runnable {
    public final View view;
    public final TodoFlowViewHolder owner;

    public ShowTodoAlertRunnable(TodoFlowViewHolder h, View v) {
        owner = h;
        view = v;
    }

    @Override
    public final void run() {
        TodoFlowViewHolder o = owner;
        if (o.focusHandled) {
            MXAlertDialog.showAlert(view.getContext(), ApplicationDelegate.getString(R.string.To_Do_title_is_required), R.string.OK, new AlertDialogCancelListener5(this));
        }
        // The flag is set after the check, which is why the first run shows no alert.
        owner.focusHandled = true;
    }
}
