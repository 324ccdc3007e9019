/*
 * Reports a tap on a task's star toggle to the adapter's listener, giving the toggle's new checked
 * state and the task at the view's tagged position.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.binder.model.entity.AbsTodo;

public final class TaskStarListener implements View.OnClickListener {

    public final TaskListAdapter adapter;

    public TaskStarListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = ((CompoundButton) v).isChecked();
        // The tag must be the task's Integer position in adapter.visibleItems.
        int order = (Integer) v.getTag();
        // Out-of-range positions, such as a tag of 5 with 5 visible items, are ignored, as is a
        // missing listener.
        if (adapter.listener != null && order >= 0 && order < adapter.visibleItems.size()) {
            adapter.listener.onTaskMarked((AbsTodo) adapter.visibleItems.get(order), isChecked);
        }
    }
}
