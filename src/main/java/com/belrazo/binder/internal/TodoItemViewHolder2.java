package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.util.Log;

public final class TodoItemViewHolder2 extends TodoFlowViewHolder {

    @Override
    public final boolean isEditable() {
        return this.enabled && super.entity != null && !((BinderTodo) super.entity).isCompleted();
    }

    @Override
    public final void onItemLongClick(View view, int position) {
    }

    @Override
    public final String getFlowName() {
        return ((BinderTodo) super.entity).getName();
    }

    @Override
    public final void onTitleFocusChanged(View view, boolean hasFocus) {
        // Nothing happens once the hosting Activity is finishing. The context must be an Activity,
        // or the cast fails.
        if (!hasFocus && !((Activity) super.context).isFinishing()) {
            String newName = super.titleView.getText().toString();
            if (TextUtils.isEmpty(newName)) {
                // For an empty title, the runnable is posted to this thread's Handler so it runs
                // after the focus change completes. The method then returns without updating
                // titleFocused or focusHandled.
                new Handler().post(new TodoTitleRequiredRunnable(this, view));
                return;
            } else if (!TextUtils.equals(newName, ((BinderTodo) super.entity).getName()) && super.itemClickListener != null) {
                super.itemClickListener.onUpdateTodoName(newName);
            }
        }
        // These flags are updated on every focus change except the empty-title case above.
        super.titleFocused = hasFocus;
        super.focusHandled = true;
    }

    @Override
    public final void onItemClick(int position) {
        // While the title has focus, a click at position 0 is skipped. Rebinding would overwrite
        // the title text being edited. Other positions are handled and then rebound.
        if (!super.titleFocused || position != 0) {
            super.onItemClick(position);
            bindTodo((BinderTodo) super.entity);
        }
    }

    public final void bindTodo(BinderTodo todo) {
        if (todo != null) {
            super.setCompleted(todo.isCompleted());
            if (todo.isMarked()) {
                super.priorityIcon.setEnabled(true);
                super.priorityText.setText(super.context.getResources().getString(R.string.Important));
            } else {
                super.priorityIcon.setEnabled(false);
                super.priorityText.setText("");
            }
            super.priorityLayout.setEnabled(isEditable());
            super.setDueDate(todo.getDueDate());
            String name = todo.getName();
            if (this.titleView != null) {
                // An empty name leaves the current title text in place instead of blanking it.
                if (!TextUtils.isEmpty(name)) {
                    super.titleView.setText(name);
                }
                super.titleView.setEnabled(isEditable());
            }
            super.setAssignee(todo.getAssignee());
            super.setRemindDate(todo.getReminderTime());
            Log.i("qz0", "setCreatedTime");
            String formatTime = DateFormatUtil.formatTime(todo.getCreatedTime());
            if (super.dateTimeView != null) {
                // An empty formatted time is shown as an empty string.
                super.dateTimeView.setText(TextUtils.isEmpty(formatTime) ? "" : formatTime);
            }
            Log.i("qz0", "setCreatorName");
            BinderMember creator = todo.getCreator();
            // Without a creator, the actor line is cleared rather than left from an earlier bind.
            if (creator == null) {
                if (super.actorNameView != null) {
                    super.actorNameView.setText("");
                }
            } else if (super.actorNameView != null) {
                super.actorNameView.setText(ApplicationDelegate.getString(R.string.by_whom, UserNameUtil.getActorFullName(creator)));
            }
            super.setDescription(todo.getNote());
            // getReferences must not return null. The count text is written in both branches, but
            // the layout is visible only for at least one reference. For example, 3 references
            // show the layout with "3", while 0 hides it.
            int size = todo.getReferences().size();
            if (size > 0) {
                if (super.attachmentLayout != null) {
                    super.attachmentLayout.setVisibility(View.VISIBLE);
                }
                if (super.attachmentCount != null) {
                    super.attachmentCount.setText(String.valueOf(size));
                }
            } else {
                if (super.attachmentLayout != null) {
                    super.attachmentLayout.setVisibility(View.GONE);
                }
                if (super.attachmentCount != null) {
                    super.attachmentCount.setText(String.valueOf(size));
                }
            }
            updateClickListeners();
        }
    }

    public TodoItemViewHolder2(Context context, View itemView, TodoDetailsFragmentImpl todoDetailsFragmentImpl) {
        super(context, itemView, todoDetailsFragmentImpl, false, 0);
        bindViews(itemView);
        if (super.todoLayout != null) {
            super.todoLayout.setVisibility(View.VISIBLE);
        }
    }
}
