package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;

public final class TodoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final TodoDetailFragment fragment;

    public TodoMenuItemClickListener(TodoDetailFragment todoDetailFragment) {
        this.fragment = todoDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.onItemSelected(menuItem.getItemId());
        // Returning false tells PopupMenu that the click was not consumed.
        return false;
    }
}
