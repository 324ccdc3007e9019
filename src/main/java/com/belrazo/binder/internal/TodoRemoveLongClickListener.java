/*
 * On a long press, pops up a one-item Remove menu anchored to the to-do detail's due date view,
 * whose choice goes to ClearDueDateMenuListener.
 */
package com.belrazo.binder.internal;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;

public final class TodoRemoveLongClickListener implements View.OnLongClickListener {

    public final TodoDetailFragment fragment;

    public TodoRemoveLongClickListener(TodoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        PopupMenu pop = new PopupMenu(fragment.getContext(), fragment.dueDateView);
        Menu menu = pop.getMenu();
        menu.add(R.string.Remove);
        pop.setOnMenuItemClickListener(new ClearDueDateMenuListener(this));
        pop.show();
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }
}
