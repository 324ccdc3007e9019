package com.belrazo.binder.ui.todo.list;

import com.belrazo.binder.model.entity.AbsTodo;

/**
 * Callbacks from task list rows for checking, marking, reordering and scrolling.
 */
public interface TodoListAdapter$TaskActionListener {
    void onScroll(int position);

    void onTaskChecked(AbsTodo absTodo, boolean checked);

    void onTaskMarked(AbsTodo absTodo, boolean marked);

    void onTaskReorder(AbsTodo absTodo, AbsTodo absTodo2);
}
