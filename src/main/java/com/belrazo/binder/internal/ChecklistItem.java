/*
 * Row model for a checklist list. The task constructor gives view type 0 and copies the task's
 * name and completion state, and the no-argument constructor gives view type 1 with no task.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.ChecklistTask;

import java.util.List;

public final class ChecklistItem {
    public final int viewType;
    public ChecklistTask task;
    public List subTasks;
    public String name;
    public boolean completed;

    /**
     * The task must be non-null, because its name and completion are read right away.
     */
    public ChecklistItem(final ChecklistTask task) {
        super();

        this.viewType = 0;
        this.completed = false;
        this.task = task;
        this.name = task.getName();
        this.completed = task.isCompleted();

    }

    public ChecklistItem() {
        super();
        this.completed = false;
        this.viewType = 1;
    }
}
