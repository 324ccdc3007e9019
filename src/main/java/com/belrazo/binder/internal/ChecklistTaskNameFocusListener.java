/*
 * Commits an edited checklist task name when its edit field loses focus. Empty input restores the
 * previous name. An unchanged name does nothing. Any other name is stored on the item, reported to
 * the list listener unless the field's tag is true, and copied into the read-only label.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.ui.flow.FlowChecklistAdapter$OnViewsClickListener;

public final class ChecklistTaskNameFocusListener implements View.OnFocusChangeListener {
    public final FlowItemHolder holder;
    public final ChecklistItem item;

    public ChecklistTaskNameFocusListener(FlowItemHolder holder, ChecklistItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String newName = holder.taskNameEdit.getText().toString();
            // A null item name counts as "", so clearing the field of an unnamed task restores an
            // empty text.
            String oldName = item.name != null ? item.name : "";
            if (TextUtils.isEmpty(newName)) {
                holder.taskNameEdit.setText(oldName);
                holder.taskNameText.setText(oldName);
                return;
            }
            if (TextUtils.equals(newName, oldName)) {
                return;
            }
            item.name = newName;
            // The tag must hold a Boolean, because it is unboxed here without a null check.
            if (!(Boolean) holder.taskNameEdit.getTag()) {
                FlowChecklistAdapter$OnViewsClickListener listener = holder.itemList.listener;
                if (listener != null) {
                    listener.onUpdateTaskName(item, newName);
                }
            }
            holder.taskNameText.setText(newName);
        }
    }
}
