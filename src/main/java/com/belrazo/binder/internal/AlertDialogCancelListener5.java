/*
 * When the alert dialog is cancelled, moves focus back to the owner's title view and then shows
 * the soft keyboard for the holder's view.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertDialogCancelListener5 implements MXAlertDialog.OnAlertDialogListener {
    public final ShowTodoAlertRunnable holder;

    public AlertDialogCancelListener5(ShowTodoAlertRunnable runnable) {
        this.holder = runnable;
    }

    @Override
    public final void onCancelled() {
        // Focus is requested before the keyboard is shown, using the holder view's own context.
        holder.owner.titleView.requestFocus();
        AndroidUtils.showSoftKeyboard(holder.view.getContext(), holder.view);
    }
    
}
