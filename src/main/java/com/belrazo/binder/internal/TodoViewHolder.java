package com.belrazo.binder.internal;

import com.belrazo.binder.ui.highlights.todo.FlowTodosViewHolder$OnActionListener;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;

public final class TodoViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * Assigned from outside and may be null; both click paths check it before use.
     */
    public FlowTodosViewHolder$OnActionListener actionListener;
    public final TodoListAdapter adapter;
    public final TextView binderNameView;
    public final TextView todoNameView;
    public final CheckBox completedCheckBox;
    public final TextView dueDateView;
    public final ViewGroup headerView;
    public final ViewGroup todoView;
    public final ProgressBar progressBar;
    public final Space spaceView;

    public TodoViewHolder(View itemView, TodoListAdapter adapter) {
        super(itemView, true);
        this.adapter = adapter;
        LinearLayout itemTodoLayout = (LinearLayout) itemView.findViewById(R.id.layout_flow_todo_item);
        if (itemTodoLayout != null) {
            // The layout may be absent, hence the null check.
            itemTodoLayout.setVisibility(View.VISIBLE);
        }
        this.binderNameView = (TextView) itemView.findViewById(R.id.tv_binder_name);
        this.binderNameView.setOnClickListener(this);
        this.todoNameView = (TextView) itemView.findViewById(R.id.tv_flow_todo_name);
        this.completedCheckBox = (CheckBox) itemView.findViewById(R.id.chk_task_completed);
        // The state with a leading minus matches an unchecked box and the plain state a checked
        // one, so each state gets its own image.
        StateListDrawable states = new StateListDrawable();
        Drawable unchecked = ApplicationDelegate.getDrawable(R.drawable.ic_cb_inactive);
        states.addState(new int[]{-android.R.attr.state_checked}, unchecked);
        Drawable checked = ApplicationDelegate.getDrawable(R.drawable.ic_chat_to_do_blue);
        states.addState(new int[]{android.R.attr.state_checked}, checked);
        AndroidUtils.tint(unchecked, OrgBranding.getInstance().getBrandingColor());
        this.completedCheckBox.setBackgroundDrawable(states);
        this.dueDateView = (TextView) itemView.findViewById(R.id.tv_flow_todo_due_date);
        this.headerView = (ViewGroup) itemView.findViewById(R.id.item_header);
        this.todoView = (ViewGroup) itemView.findViewById(R.id.item_todo);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        this.spaceView = (Space) itemView.findViewById(R.id.space);
    }

    @Override
    public void onItemClick(int position) {
        ViewGroup viewGroup = this.headerView;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
        ViewGroup viewGroup2 = this.todoView;
        if (viewGroup2 != null) {
            viewGroup2.setVisibility(View.GONE);
        }
        Space space = this.spaceView;
        if (space != null) {
            space.setVisibility(View.GONE);
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        TodoListAdapter todoListAdapter = this.adapter;
        if (todoListAdapter != null && todoListAdapter.itemHelper != null) {
            AbsTodo todo;
            // The last position is a footer row without a todo when the adapter shows one.
            if (todoListAdapter.hasFooter && position == todoListAdapter.getItemCount() - 1) {
                todo = null;
            } else {
                // Only positions other than the footer read items. For example, with a footer and
                // getItemCount of 6, position 5 yields null and positions 0 to 4 read items.
                todo = (AbsTodo) todoListAdapter.items.get(position);
            }
            if (todo != null) {
                String binderName = BinderUtil.getDisplayTitle(this.adapter.itemHelper.fetchUserBinder(todo.getBinderId()));
                TextView textView = this.binderNameView;
                if (textView != null) {
                    textView.setText(binderName);
                    this.binderNameView.setTag(todo);
                }
                long dueDate = todo.getDueDate();
                // A due date of 0 or below counts as unset and clears the text.
                if (dueDate > 0) {
                    TextView textView2 = this.dueDateView;
                    if (textView2 != null) {
                        textView2.setText(AndroidUtils.formatDueDate(dueDate));
                    }
                    // A date due today, including earlier today, or already passed gets the danger
                    // colour; any later date gets the normal flow date colour.
                    if (DateUtils.isToday(dueDate) || DateFormatUtil.isPassed(dueDate)) {
                        this.dueDateView.setTextColor(ApplicationDelegate.getColor(R.color.mxColorDanger));
                    } else {
                        this.dueDateView.setTextColor(ApplicationDelegate.getColor(R.color.flow_date_color));
                    }
                } else {
                    TextView textView3 = this.dueDateView;
                    if (textView3 != null) {
                        textView3.setText("");
                    }
                }
                CheckBox checkBox = this.completedCheckBox;
                if (checkBox != null) {
                    checkBox.setClickable(false);
                    this.completedCheckBox.setChecked(todo.isCompleted());
                }
                TextView textView4 = this.todoNameView;
                if (textView4 != null) {
                    textView4.setText(todo.getName());
                }
                ViewGroup viewGroup3 = this.headerView;
                if (viewGroup3 != null) {
                    viewGroup3.setVisibility(View.VISIBLE);
                }
                ViewGroup viewGroup4 = this.todoView;
                if (viewGroup4 != null) {
                    viewGroup4.setVisibility(View.VISIBLE);
                }
                ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(View.GONE);
                }
                TodoListAdapter todoListAdapter2 = this.adapter;
                if (todoListAdapter2 != null && position == todoListAdapter2.getItemCount() - 2) {
                    Space space2 = this.spaceView;
                    if (space2 != null) {
                        space2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_binder_name && this.actionListener != null) {
            this.actionListener.onBinderClick(v, (AbsTodo) v.getTag());
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position) {
        if (this.actionListener != null) {
            TodoListAdapter todoListAdapter = this.adapter;
            this.actionListener.onItemClick(itemView, todoListAdapter.hasFooter && position == todoListAdapter.getItemCount() - 1 ? null : (AbsTodo) todoListAdapter.items.get(position), false);
        }
    }
}
