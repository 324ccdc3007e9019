package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class TodoTitleRequiredRunnable implements Runnable {

    public final TodoItemViewHolder2 owner;
    public final View anchorView;

    public TodoTitleRequiredRunnable(TodoItemViewHolder2 owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        if (owner.focusHandled) {
            // Show hint that todo title is required.
            MXAlertDialog.showAlert(anchorView.getContext(),
                    ApplicationDelegate.getString(R.string.To_Do_title_is_required),
                    R.string.OK,
                    new SoftKeyboardDialogListener(this));
        }
        owner.focusHandled = true;
    }
}
