/*
 * Click handler for one checklist row that reports the row's item to the adapter's listener as a
 * completed-task toggle.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.flow.FlowChecklistAdapter$OnViewsClickListener;

public final class FlowChecklistClickListener implements View.OnClickListener {
    public final FlowItemHolder holder;
    public final int position;

    public FlowChecklistClickListener(FlowItemHolder autoMentionHolder, int position) {
        this.holder = autoMentionHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is the one fixed when this listener was made, not re-read from the holder
        // at click time.
        ChecklistItem item = this.holder.itemList.items.get(this.position);
        FlowCheckListAdapter adapter = this.holder.itemList;
        FlowChecklistAdapter$OnViewsClickListener onViewsClickListener = adapter.listener;
        if (onViewsClickListener != null && !adapter.checkable) {
            // Nothing is reported when no listener is set or the adapter is checkable. Otherwise
            // the new state is the inverse of the checkbox, so a checked box sends false.
            onViewsClickListener.onCompletedTask(item, !this.holder.checkBox.isChecked());
        }
    }
}
