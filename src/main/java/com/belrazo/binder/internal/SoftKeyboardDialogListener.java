package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;

/**
 * When the alert is cancelled, focus goes back to the title field and the soft keyboard reopens on
 * the anchor view.
 */
public final class SoftKeyboardDialogListener implements MXAlertDialog.OnAlertDialogListener {
    public final TodoTitleRequiredRunnable owner;

    public SoftKeyboardDialogListener(TodoTitleRequiredRunnable todoTitleRequiredRunnable) {
        this.owner = todoTitleRequiredRunnable;
    }

    @Override // com.belrazo.binder.ui.util.MXAlertDialog.OnAlertDialogListener
    public final void onCancelled() {
        TodoFlowViewHolder todoFlowViewHolder = this.owner.owner;
        todoFlowViewHolder.titleView.requestFocus();
        AndroidUtils.showSoftKeyboard(this.owner.anchorView.getContext(), this.owner.anchorView);
    }
}
