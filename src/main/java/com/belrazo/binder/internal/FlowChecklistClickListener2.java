/*
 * Click listener for a checklist row that passes the task and the row checkbox's current checked
 * state to the list's click listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.flow.FlowChecklistAdapter$OnViewsClickListener;

public final class FlowChecklistClickListener2 implements View.OnClickListener {

    public final ChecklistItem task;
    public final FlowItemHolder holder;

    public FlowChecklistClickListener2(FlowItemHolder holder, ChecklistItem task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        final FlowChecklistAdapter$OnViewsClickListener listener = holder.itemList.listener;
        // Without a listener on the item list the click is ignored.
        if (listener != null) {
            boolean isChecked = holder.checkBox.isChecked();
            listener.onCompletedTask(task, isChecked);
        }
    }
}
