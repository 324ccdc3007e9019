package com.belrazo.binder.internal;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;
import com.belrazo.binder.ui.util.MXAlertDialog;

/**
 * Confirm listener for deleting the to-do shown in the fragment.
 */
public final class TodoDeleteConfirmListener2 implements MXAlertDialog.OnConfirmDialogListener {
    public final TodoDetailFragment fragment;

    public TodoDeleteConfirmListener2(TodoDetailFragment todoDetailFragment) {
        this.fragment = todoDetailFragment;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onConfirmed() {
        // Deletes only while the fragment still has a presenter. Cancelling does nothing.
        if(fragment.mPresenter != null) {
            fragment.mPresenter.deleteTodo();
        }
    }
}
