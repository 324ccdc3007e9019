package com.belrazo.binder.internal;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flow.page.PageFlowViewHolder$OnPageFlowItemListener;

public final class TodoSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PageFlowFileViewHolder owner;

    public TodoSwitchCheckedListener(PageFlowFileViewHolder pageFlowFileViewHolder) {
        this.owner = pageFlowFileViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PageFlowViewHolder$OnPageFlowItemListener listener = this.owner.itemListener;
        // The item listener is told first, then the title color follows the new checked state.
        if (listener != null) {
            listener.onSwitchCheckedChange(compoundButton, isChecked);
        }
        TextView titleView = this.owner.todoSwitchTitle;
        // Checked uses the enabled color and unchecked the disabled color. A missing title view is
        // skipped.
        if (titleView != null) {
            titleView.setTextColor(ApplicationDelegate.getColor(isChecked ? R.color.flow_todo_title_enable
                    : R.color.flow_todo_title_disable));
        }
    }
}
