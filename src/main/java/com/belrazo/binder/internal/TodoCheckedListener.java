package com.belrazo.binder.internal;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class TodoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AbsFlowDetailsFragment owner;

    public TodoCheckedListener(AbsFlowDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean complete) {
        owner.setTodoChecked(complete);
        TextView todoLabel = owner.todoLabel;
        // The label may be null, and then only the checked state is stored.
        if (null != todoLabel) {
            todoLabel.setTextColor(
                    ApplicationDelegate.getColor(complete ?
                            R.color.flow_todo_title_enable :
                            R.color.flow_todo_title_disable));
        }
    }
}
