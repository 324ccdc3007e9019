/*
 * Binds one checklist row from its adapter's item at a position, through onItemClick. The
 * adapter's checkable and enabled flags pick checkbox or indicator and editable or read-only name.
 * The item's completion then sets the indicator icon, checkbox state and strike-through.
 * Completion is read from the item's task when it has one, otherwise from its own completed flag.
 * Each bind attaches fresh click, focus, long-click and mention listeners tied to the item.
 */
package com.belrazo.binder.internal;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class FlowItemHolder extends BaseViewHolder {

    public final TextView taskNameText;
    public final AutoMentionedTextView taskNameEdit;
    public final CheckBox checkBox;
    public final ImageView indicatorView;
    public final FlowCheckListAdapter itemList;

    /**
     * Looks up the row's views once; the indicator starts hidden until the first bind decides
     * whether it shows.
     */
    public FlowItemHolder(FlowCheckListAdapter itemList, View itemView) {
        super(itemView, true);
        this.itemList = itemList;

        taskNameEdit = itemView.findViewById(R.id.ed_task_name);
        checkBox = itemView.findViewById(R.id.chk_task);

        taskNameText = itemView.findViewById(R.id.tv_task_name);
        indicatorView = itemView.findViewById(R.id.iv_task_indication);
        indicatorView.setVisibility(View.GONE);
    }

    /**
     * Long clicks on the row itself do nothing; the name views get their own long-click listeners
     * at bind time.
     */
    @Override
    public final void onItemLongClick(View v, int position) {

    }

    @Override
    public final void onItemClick(int position) {

        // Binds the row for this position; itemList.items must hold a ChecklistItem at that
        // index.
        ChecklistItem itemModel = itemList.items.get(position);
        // checkable shows the indicator in place of the checkbox, so exactly one of the two is
        // visible.
        checkBox.setVisibility(itemList.checkable ? View.GONE : View.VISIBLE);
        checkBox.setEnabled(itemList.enabled);
        indicatorView.setVisibility(itemList.checkable ? View.VISIBLE : View.GONE);
        boolean isCompleted = (itemModel.task) != null ? itemModel.task.isCompleted() : itemModel.completed;
        if (isCompleted) {
            indicatorView.setImageResource(R.drawable.ic_todo_xs);
            indicatorView.setColorFilter(OrgBranding.getInstance().getDisabledColorFilter());
        } else {
            indicatorView.setImageResource(R.drawable.ic_cb_inactive);
            indicatorView.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }

        // Only an enabled list with an open item shows the editable name; completed items, or any
        // item in a disabled list, show the plain text.
        if (itemList.enabled) {
            if (itemModel.task != null ? !itemModel.task.isCompleted() : !itemModel.completed) {
                taskNameEdit.setVisibility(View.VISIBLE);
                taskNameText.setVisibility(View.GONE);
                taskNameText.setFocusableInTouchMode(true);
            } else {
                taskNameEdit.setVisibility(View.GONE);
                taskNameText.setVisibility(View.VISIBLE);
                taskNameText.setFocusable(false);
            }
        } else {
            taskNameEdit.setVisibility(View.GONE);
            taskNameText.setVisibility(View.VISIBLE);
            taskNameText.setFocusable(false);
        }

        // A null name shows as empty text in both views.
        taskNameText.setText(itemModel.name != null ? itemModel.name : "");
        taskNameEdit.setText(itemModel.name != null ? itemModel.name : "");
        checkBox.setChecked(itemModel.task != null ? itemModel.task.isCompleted() : itemModel.completed);

        if (itemModel.task != null ? itemModel.task.isCompleted() : itemModel.completed) {
            taskNameEdit.setPaintFlags(taskNameEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both views take their flags from taskNameEdit's paint flags with strike-through
            // added or removed, so the text view ends with the edit view's flags.
            taskNameText.setPaintFlags(taskNameEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            taskNameEdit.setPaintFlags(taskNameEdit.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            taskNameText.setPaintFlags(taskNameEdit.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        checkBox.setOnClickListener(new FlowChecklistClickListener(FlowItemHolder.this, position));
        checkBox.setOnClickListener(new FlowChecklistClickListener2(FlowItemHolder.this, itemModel));

        taskNameEdit.setTag(itemList.checkable);
        // The focus listener gets this row's item, so edits made in the name field go to that
        // item.
        taskNameEdit.setOnFocusChangeListener(new ChecklistTaskNameFocusListener(FlowItemHolder.this, itemModel));
        taskNameText.setOnLongClickListener(new ItemLongClickListener2(FlowItemHolder.this));
        taskNameEdit.setOnLongClickListener(new ItemLongClickListener3(FlowItemHolder.this));
        // Mention suggestions for the name field come from the list's shared helper adapter.
        taskNameEdit.setAdapter(itemList.helper);
        taskNameEdit.setOnAutoMentionedListener(new MentionFilterListener8(FlowItemHolder.this));
    }
}
