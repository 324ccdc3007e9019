/*
 * Callbacks for ticking a checklist item's completion or renaming it.
 */
package com.belrazo.binder.ui.flow;

import com.belrazo.binder.internal.ChecklistItem;

public interface FlowChecklistAdapter$OnViewsClickListener {
    void onCompletedTask(ChecklistItem task, boolean isCompleted);

    void onUpdateTaskName(ChecklistItem task, String name);
}
