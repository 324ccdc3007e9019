package com.belrazo.binder.internal;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.file.FileFlowViewHolder$OnFileFlowItemListener;

public final class TodoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FileFlowItemViewHolder owner;

    public TodoCheckedListener(FileFlowItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        FileFlowViewHolder$OnFileFlowItemListener flowListener = owner.flowListener;
        // The listener and the title view are both optional; either one being null is skipped.
        if (flowListener != null)
            flowListener.onSwitchCheckedChange(button, checked);
        TextView titleView = owner.todoTitleView;
        if (titleView != null)
            titleView.setTextColor(ApplicationDelegate.getColor(checked ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
    }
}
