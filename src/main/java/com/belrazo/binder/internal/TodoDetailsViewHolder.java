package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.util.Log;

public final class TodoDetailsViewHolder
extends TodoFlowViewHolder {

    public static final int DEFAULT_VALUE = 0;

    public TodoDetailsViewHolder(Context context, View view, PureTodoDetailsFragment listener) {
        super(context, view, listener, true, DEFAULT_VALUE);
    }

    @Override
    public final void onItemClick(int position) {
        // While the title has focus, a click on position 0 is ignored and nothing is shown or
        // refreshed.
        if (titleFocused && position == 0) {
            return;
        }
        super.onItemClick(position);
        if (todoLayout != null) {
            todoLayout.setVisibility(View.VISIBLE);
        }
        if (ownerInfoLayout != null) {
            ownerInfoLayout.setVisibility(View.VISIBLE);
        }

        if (flow != null) {
            onSetCreatedTime(flow);
            onSetCreatorName(flow);
        }
    }

    protected void onSetCreatedTime(AbsTodo todo) {
        Log.i("vn0", "setCreatedTime");
        // 1.Set created time.
        String time = DateFormatUtil.formatTime(todo.getCreatedTime());
        if (dateTimeView != null) {
            // A null or empty formatted time sets an empty text.
            dateTimeView.setText(TextUtils.isEmpty(time) ? "" : time);
        }
    }

    protected void onSetCreatorName(AbsTodo todo) {
        Log.i("vn0", "setCreatorName");
        // 2.Set the owner name.
        BinderMember owner = todo.getCreator();
        // With no creator the name is cleared. Otherwise the by_whom string is formatted with the
        // creator's full name.
        if (owner == null) {
            if (actorNameView != null) {
                actorNameView.setText("");
            }
        } else {
            if (actorNameView != null) {
                String ownerName = UserNameUtil.getActorFullName(owner);
                actorNameView.setText(ApplicationDelegate.getString(R.string.by_whom, ownerName));
            }
        }
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        // Nothing to do
    }

    @Override
    public final boolean isEditable() {
        if (enabled && flow != null) {
            if (flow.isCompleted()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onTitleFocusChanged(View view, boolean hasFocus) {
        // Focus loss while the activity is finishing is skipped, so no check or rename runs during
        // teardown.
        if (!hasFocus && !((Activity) context).isFinishing()) {
            final String todoName = titleView.getText().toString();
            if (TextUtils.isEmpty(todoName)) {
                // Title must not be empty.
                Handler handler = new Handler();
                // The runnable is posted on the current thread's looper and does not run now. The
                // early return leaves titleFocused and focusHandled unchanged.
                handler.post(new TitleRequiredRunnable(this, view));
                return;
            } else if (!flow.hasTodoFlag()
                    || !TextUtils.equals(todoName, flow.getName())) {
                // Rename todo
                if (itemClickListener != null) {
                    itemClickListener.onUpdateTodoName(todoName);
                }
            }
        }

        // focusHandled is set after every focus change except the empty-title path, which returns
        // early.
        if (hasFocus) {
            titleFocused = true;
        } else {
            titleFocused = false;
        }
        focusHandled = true;
    }
}
