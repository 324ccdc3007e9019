package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.binder.model.entity.AbsTodo;

public final class TodoCheckListener implements View.OnClickListener {

    public final TaskListAdapter owner;

    public TodoCheckListener(TaskListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        // The view's tag must hold an Integer position.
        int position = (Integer) view.getTag();
        TaskListAdapter adapter = this.owner;
        if (adapter.listener != null) {
            // An out-of-range position skips the callback but still lets selectedIndex be reset
            // below.
            if (position >= 0 && position < adapter.visibleItems.size()) {
                adapter.listener.onTaskChecked((AbsTodo) adapter.visibleItems.get(position), checked);
            }
            // Checking an item clears the selection to -1; unchecking leaves it. With no listener,
            // nothing changes at all.
            if (checked) {
                adapter.selectedIndex = -1;
            }

        }
    }

}
