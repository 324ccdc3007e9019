package com.belrazo.binder.internal;

/**
 * Redraws the checklist's task rows once the list view gets to it.
 */
public final class TaskListRefreshRunnable implements Runnable {
    public final ChecklistView owner;

    public TaskListRefreshRunnable(ChecklistView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.taskAdapter != null) {
            owner.taskAdapter.notifyDataSetChanged();
        }
    }
}
