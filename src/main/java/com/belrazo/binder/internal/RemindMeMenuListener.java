/*
 * Handles a popup menu click by going from the owning long-click listener to its fragment's
 * presenter and clearing the reminder with 0. It returns true, so the click counts as consumed.
 */
package com.belrazo.binder.internal;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;

public final class RemindMeMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final TodoDetailLongClickListener owner;

    public RemindMeMenuListener(TodoDetailLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TodoDetailPresenter presenter = owner.fragment.mPresenter;
        // The clicked item is never checked, so every item in the menu leads to this same call
        // with zero.
        presenter.setRemindMe(0L);
        return true;
    }

}
