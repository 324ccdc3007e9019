package com.belrazo.binder.internal;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.file.FileFlowViewHolder$OnFileFlowItemListener;

public final class TodoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AbsFlowDetailsFragment owner;
    public final FileFlowItemViewHolder itemOwner;

    public TodoCheckedListener(AbsFlowDetailsFragment owner) {
        this.owner = owner;
        this.itemOwner = null;
    }

    public TodoCheckedListener(FileFlowItemViewHolder owner) {
        this.owner = null;
        this.itemOwner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean complete) {
        TextView todoLabel;
        // Only one owner is set; the item-holder path is tried first, and the fragment path
        // assumes owner is non-null.
        if (itemOwner != null) {
            FileFlowViewHolder$OnFileFlowItemListener flowListener = itemOwner.flowListener;
            // The item listener is optional; the label is still recoloured without it.
            if (flowListener != null)
                flowListener.onSwitchCheckedChange(buttonView, complete);
            todoLabel = itemOwner.todoTitleView;
        } else {
            owner.setTodoChecked(complete);
            todoLabel = owner.todoLabel;
        }
        if (null != todoLabel) {
            todoLabel.setTextColor(
                    ApplicationDelegate.getColor(complete ?
                            R.color.flow_todo_title_enable :
                            R.color.flow_todo_title_disable));
        }
    }
}
