package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;

public final class TodoContextMenuListener implements View.OnCreateContextMenuListener {
    public final TodoDetailFragment owner;

    public TodoContextMenuListener(TodoDetailFragment todoDetailFragment) {
        this.owner = todoDetailFragment;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        if (this.owner.todo.isCompleted() || !this.owner.canWrite) {
            return;
        }
        contextMenu.add(2, 0, 0, R.string.Delete);
    }
}
