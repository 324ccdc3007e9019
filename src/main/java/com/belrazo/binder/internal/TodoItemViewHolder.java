package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;

public final class TodoItemViewHolder extends BookmarkViewHolder {

    public final CheckBox completedCheckBox;

    public final TextView nameText;

    public final TextView dueDateText;

    public final LinearLayout itemLayout2;

    public TodoItemViewHolder(Context context, View itemView, BinderItemAdapter adapter) {
        super(context, itemView, R.layout.partial_todo_details, adapter);
        completedCheckBox = (CheckBox) itemView.findViewById(R.id.chk_task_completed);
        // The checkbox only shows completion and does not react to taps.
        completedCheckBox.setClickable(false);
        nameText = (TextView) itemView.findViewById(R.id.tv_flow_todo_name);
        dueDateText = (TextView) itemView.findViewById(R.id.tv_flow_todo_due_date);
        itemLayout2 = (LinearLayout) itemView.findViewById(R.id.layout_flow_todo_item);
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);

        DecoratedFeed item = items.getItem(position);
        // Nothing is filled in when the position has no item.
        if (item == null) {
            return;
        }

        if (itemLayout2 != null) {
            itemLayout2.setVisibility(View.VISIBLE);
        }

        if (item.feed != null) {
            BinderTodo todo = item.feed.getTodo();

            completedCheckBox.setChecked(todo.isCompleted());
            Drawable drawable = ApplicationDelegate.getDrawable(R.drawable.ic_cb_inactive);
            // The inactive checkbox background is tinted with the organization's branding color.
            AndroidUtils.tint(drawable, OrgBranding.getInstance().getBrandingColor());
            completedCheckBox.setBackgroundDrawable(drawable);

            nameText.setText(todo.getName());

            long dueDate = todo.getDueDate();
            // A due date of zero or less means none is set, so the text is cleared.
            if (dueDate > 0) {
                dueDateText.setText(AndroidUtils.formatDueDate(dueDate));
                // A date due today counts as overdue, as does any date already passed.
                boolean paseedDueDate = DateUtils.isToday(dueDate) || DateFormatUtil.isPassed(dueDate);
                dueDateText.setTextColor(paseedDueDate ? ApplicationDelegate.getColor(R.color.mxColorDanger): ApplicationDelegate.getColor(R.color.flow_date_color));
            } else {
                dueDateText.setText("");
            }
        }

    }
}
