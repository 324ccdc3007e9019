/*
 * Applies drag reorders to a to-do list fragment's adapter. The first move made while sortMode is
 * not 5 switches the fragment to mode 5 and rebuilds the adapter from its currently filtered
 * items, then applies the move. Later moves go straight to moveTask. Moves are ignored while the
 * adapter is null.
 */
package com.belrazo.binder.internal;

import java.util.ArrayList;

public final class ListReorderCallback implements IndexChangeListener {
    public final TodoListFragment owner;

    public ListReorderCallback(TodoListFragment presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onIndexChanged(int from, int to) {
        // Dropping an item back at its own index does nothing.
        if (from != to) {
            TodoListFragment presenter = this.owner;
            TaskListAdapter adapter = presenter.todoAdapter;
            if (adapter != null) {
                if (presenter.sortMode != 5) {
                    presenter.sortMode = 5;
                    // The filtered items are copied into a new list before clearItems and then
                    // added back. This way the from and to indices of this and later moves refer
                    // to that filtered order.
                    ArrayList items = new ArrayList();
                    items.addAll(presenter.todoAdapter.filteredItems);
                    presenter.todoAdapter.clearItems();
                    presenter.todoAdapter.addItems(items);
                    this.owner.todoAdapter.moveTask(from, to);
                } else {
                    adapter.moveTask(from, to);
                }

            }
        }
    }
}
