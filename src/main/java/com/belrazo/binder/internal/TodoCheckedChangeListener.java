package com.belrazo.binder.internal;

import android.widget.CompoundButton;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class TodoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TalkCommentViewHolder viewHolder;

    public TodoCheckedChangeListener(TalkCommentViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.viewHolder.todoPresenter != null) {
            this.viewHolder.todoPresenter.onCheckedChange(compoundButton, isChecked);
        }
        // The title color is updated even when there is no presenter to handle the change.
        if (this.viewHolder.todoTitleText != null) {
            this.viewHolder.todoTitleText.setTextColor(ApplicationDelegate.getColor(isChecked ? R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
        }
    }
}
