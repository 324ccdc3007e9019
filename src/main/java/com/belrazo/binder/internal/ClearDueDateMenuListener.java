package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;

public final class ClearDueDateMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TodoRemoveLongClickListener owner;

    public ClearDueDateMenuListener(TodoRemoveLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        owner.fragment.mPresenter.setDueDate(0L);
        // Returning true marks the menu click as handled.
        return true;
    }
}
