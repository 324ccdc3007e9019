/*
 * Forwards a click on the add-file control to the action listener held in the adapter's fragment
 * field. The field is read at click time, and the click is dropped when no listener is set.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.todo.detail.TodoAttachmentAdapter$OnActionsListener;

public final class AddFileClickListener2 implements View.OnClickListener {
    public final TodoAttachmentListAdapter adapter;

    public AddFileClickListener2(TodoAttachmentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        TodoAttachmentAdapter$OnActionsListener listener = this.adapter.fragment;
        if (listener != null) {
            listener.onAddFileClick(view);
        }
    }
}
