/*
 * Row holder for a list of checklist templates: it looks up the name and subtask-count text views
 * once, fills them from the adapter item at a position, and forwards long presses to the adapter's
 * host listener.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.ExistChecklistAdapter$OnViewsClickListener;

public final class ChecklistViewHolder extends BaseViewHolder {
    public final ChecklistAdapter owner;

    public final TextView nameView;

    public final TextView subTaskCountView;

    public ChecklistViewHolder(ChecklistAdapter owner, View itemView) {
        super(itemView, true);
        this.owner = owner;
        nameView = (TextView) itemView.findViewById(R.id.tv_checklist_name);
        subTaskCountView = (TextView) itemView.findViewById(R.id.tv_sub_task_count);
    }

    @Override
    public void onItemClick(int pos) {
        // The cast assumes the entry at this position is a ChecklistTemplate, and a null entry
        // leaves both views unchanged.
        ChecklistTemplate entity = (ChecklistTemplate) owner.items.get(pos);
        if (null != entity) {
            if (null != nameView) {
                nameView.setText(entity.getName());
            }
            if (null != subTaskCountView) {
                // The task count is passed twice, once to pick the plural form and once as the
                // format argument, so three tasks fill the x_subtasks plural with 3.
                subTaskCountView.setText(ApplicationDelegate.getQuantityString(R.plurals.x_subtasks, entity.getTasks().size(), entity.getTasks().size()));
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        ExistChecklistAdapter$OnViewsClickListener host = owner.host;
        // If no host is set on the adapter, a long press does nothing.
        if (null != host) {
            host.onItemClick((ChecklistTemplate) owner.items.get(pos));
        }
    }
}
