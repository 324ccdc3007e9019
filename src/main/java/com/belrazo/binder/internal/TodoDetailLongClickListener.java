/*
 * On a long press, shows a popup menu with a single Remove entry, anchored to the fragment's
 * reminder view. A menu-item listener built from this object handles the choice.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;

public final class TodoDetailLongClickListener implements View.OnLongClickListener {
    public TodoDetailLongClickListener(TodoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.getContext(), this.fragment.reminderView);
        popupMenu.getMenu().add(R.string.Remove);
        popupMenu.setOnMenuItemClickListener(new RemindMeMenuListener(this));
        popupMenu.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public final TodoDetailFragment fragment;
}
