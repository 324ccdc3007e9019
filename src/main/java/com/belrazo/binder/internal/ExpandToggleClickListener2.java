/*
 * Click handler that flips the adapter between showing all tasks and the shorter list and redraws
 * every row. Only when expanding does it ask the optional listener to scroll, using the number of
 * visible items.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.todo.list.TodoListAdapter$TaskActionListener;

public final class ExpandToggleClickListener2 implements View.OnClickListener {
    public final TaskListAdapter adapter;

    public ExpandToggleClickListener2(TaskListAdapter todoListAdapter) {
        this.adapter = todoListAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.showAllTasks = true ^ this.adapter.showAllTasks;
        this.adapter.notifyDataSetChanged();
        if (this.adapter.showAllTasks) {
            TodoListAdapter$TaskActionListener listener = this.adapter.listener;
            if (listener != null) {
                listener.onScroll(this.adapter.visibleItems.size());
            }
        }
    }
}
