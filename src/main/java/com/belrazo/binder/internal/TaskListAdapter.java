/*
 * List adapter for to-do tasks with a single "completed" heading row, relying on incomplete tasks
 * sorting ahead of completed ones in filteredItems. visibleItems takes either every filtered task
 * or only the incomplete ones, depending on showAllTasks, and updateCompletedHeader puts the
 * heading at the index of the first completed task. List positions mix that heading with tasks, so
 * getItem and getRealPosition subtract the headings at or before a position to index visibleItems.
 * The constructor and notifyDataSetChanged rebuild this state in a fixed order (sort, visible
 * items, heading), and bindView, moveTask and the shared row listeners read it.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.todo.list.TodoListAdapter$TaskActionListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

public final class TaskListAdapter extends FeedListAdapter implements Filterable {
    /**
     * Maps a list position to a (label, label) pair for each heading row; at most one entry
     * exists. Keys must stay sorted because position lookups stop at the first key past the
     * position.
     */
    public final TreeMap headerPositions;
    public final LayoutInflater inflater;
    /**
     * Tasks that occupy non-heading rows, in list order; the checkbox tags index into this list.
     */
    public final ArrayList visibleItems;
    /**
     * Number of completed tasks at the tail of filteredItems, and 0 when there is no heading.
     */
    public int completedCount;
    public final Context context2;
    public final boolean tasksVisible;
    public boolean dirty = false;
    /**
     * Reset to 5 by moveTask.
     */
    public int maxVisibleItems = 5;
    /**
     * The list's sort order, set by TodoListFragment's sort menu: 1 created date (marked first), 2 due
     * date, 3 title, 4 assignee, 5 (default) the to-dos' own order numbers.
     */
    public int sortMode = 5;
    public boolean readOnly = false;
    /**
     * Position drawn with the selected background; -1 selects none.
     */
    public int selectedIndex = -1;
    public final ExpandToggleClickListener2 labelClickListener = new ExpandToggleClickListener2(this);
    public TodoListFragment listener = null;
    /**
     * When true, completed tasks are listed below the heading; when false, only the heading stands
     * for them.
     */
    public boolean showAllTasks = false;
    /**
     * One listener of each kind is shared by every row; the per-row view tags set in bindView
     * carry the task index.
     */
    public final TodoCheckListener checkClickListener = new TodoCheckListener(this);
    public final TaskStarListener titleClickListener = new TaskStarListener(this);
    public final TodoComparator comparator = new TodoComparator(this);
    public final TodoFilter filter = new TodoFilter(this);

    /**
     * Case-insensitive substring match on the task name; a null or empty name never matches.
     */
    @Override
    public final boolean matchesFilter(String query, Object item) {
        String name = ((AbsTodo) item).getName();
        return !TextUtils.isEmpty(name) && name.toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public final Comparator getComparator() {
        return this.comparator;
    }

    /**
     * A null activity falls back to the application context for both the base adapter and
     * inflation.
     */
    public TaskListAdapter(FragmentActivity activity, TodoListFragment todoListFragment) {
        super(activity == null ? ApplicationDelegate.getContext() : activity);
        this.context2 = activity == null ? ApplicationDelegate.getContext() : activity;
        this.inflater = (LayoutInflater) this.context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.visibleItems = new ArrayList();
        this.tasksVisible = true;
        this.listener = todoListFragment;
        this.completedCount = 0;
        this.headerPositions = new TreeMap();
        sortItems();
        refreshVisibleItems();
        updateCompletedHeader();
    }

    /**
     * With showAllTasks set, every filtered item is copied; otherwise null and completed items are
     * skipped, so visibleItems holds only incomplete tasks. For example, A, B, C(done) gives A, B.
     */
    public final void refreshVisibleItems() {
        this.visibleItems.clear();
        if (this.tasksVisible) {
            if (this.showAllTasks) {
                this.visibleItems.addAll(this.filteredItems);
                return;
            }
            ArrayList items = this.filteredItems;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                AbsTodo absTodo = (AbsTodo) items.get(i);
                if (absTodo != null && !absTodo.isCompleted()) {
                    this.visibleItems.add(absTodo);
                }
            }
        }
    }

    /**
     * Count of incomplete task rows, which is the range moveTask accepts. For example, with A, B,
     * C(done), D(done) and completed tasks hidden, getCount is 3 and this returns 3 - 1 = 2; with
     * them shown, getCount is 5 and this returns 5 - 2 - 1 = 2.
     */
    public final int getDataCount() {
        if (this.completedCount == 0) {
            return getCount();
        }
        if (this.showAllTasks) {
            return (getCount() - this.completedCount) - 1;
        }
        return getCount() - 1;
    }

    /**
     * Relies on completed tasks forming the tail of filteredItems. The first completed index i
     * sets completedCount to count - i and puts the heading at position i, which is also its list
     * position because only incomplete tasks come before it. For example, four items whose first
     * completed task is at 2 give a heading at 2, built from the label_completed_tasks_heading
     * plural with 2.
     */
    public final void updateCompletedHeader() {
        this.headerPositions.clear();
        this.completedCount = 0;
        int count = this.tasksVisible ? this.filteredItems.size() : 0;
        for (int i = 0; i < count; i++) {
            if (((AbsTodo) this.filteredItems.get(i)).isCompleted()) {
                this.completedCount = count - i;
                String quantityString = this.context2.getResources().getQuantityString(R.plurals.label_completed_tasks_heading, this.completedCount, new Object[]{Integer.valueOf(this.completedCount)});
                this.headerPositions.put(Integer.valueOf(i), new Pair(quantityString, quantityString));
                return;
            }
        }
    }

    @Override
    public final int getCount() {
        // Task rows plus at most one heading row.
        return this.visibleItems.size() + this.headerPositions.size();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return this.filter;
    }

    /**
     * Heading rows have no item and return null.
     */
    @Override
    public final Object getItem(int position) {
        if (this.headerPositions.containsKey(Integer.valueOf(position))) {
            return null;
        }
        ArrayList arrayList = this.visibleItems;
        int size = this.headerPositions.size();
        int headersBefore = 0;
        if (size > 0) {
            Iterator iterator = this.headerPositions.keySet().iterator();
            // Skips every header at or before position. Example: header at 3, position 5 maps to
            // visibleItems index 4.
            while (iterator.hasNext() && ((Integer) iterator.next()).intValue() <= position) {
                headersBefore++;
            }
        }
        return (AbsTodo) arrayList.get(position - headersBefore);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.headerPositions.containsKey(Integer.valueOf(position)) ? 2 : 0;
    }

    /**
     * Android requires each item view type to be below this count, so 3 is needed for the heading
     * type 2.
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * Not empty whenever allItems has entries, even if the filter leaves no rows; otherwise the
     * base class decides.
     */
    @Override
    public final boolean isEmpty() {
        return (this.allItems == null || this.allItems.size() <= 0) ? super.isEmpty() : false;
    }

    /**
     * The rebuild holds the filteredItems lock, so sort, visible list and heading are computed
     * from one list state. The order matters because both the visible list and the heading index
     * read the sorted list. Observers are notified after the lock is released.
     */
    @Override
    public final void notifyDataSetChanged() {
        synchronized (this.filteredItems) {
            sortItems();
            refreshVisibleItems();
            updateCompletedHeader();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        TaskRowViewHolder taskRowViewHolder;
        int itemViewType = getItemViewType(position);
        // Heading rows keep their own background; other rows are highlighted only at
        // selectedIndex.
        if (itemViewType != 2) {
            if (position == this.selectedIndex) {
                view.setBackgroundColor(context.getResources().getColor(R.color.list_cell_selected));
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        switch (itemViewType) {
            case 2:
                TaskLabelViewHolder viewHolder = view.getTag() instanceof TaskLabelViewHolder ? (TaskLabelViewHolder) view.getTag() : null;
                // Needs both a heading entry and a TaskLabelViewHolder tag; the indicator is
                // checked while showAllTasks is true.
                if (this.headerPositions.get(Integer.valueOf(position)) != null && viewHolder != null) {
                    viewHolder.label.setText((CharSequence) ((Pair) this.headerPositions.get(Integer.valueOf(position))).first);
                    if (this.tasksVisible) {
                        viewHolder.section.setOnClickListener(this.labelClickListener);
                        viewHolder.indicator.setChecked(this.showAllTasks);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                if (view.getTag() instanceof TaskRowViewHolder) {
                    taskRowViewHolder = (TaskRowViewHolder) view.getTag();
                } else {
                    taskRowViewHolder = null;
                }
                if (taskRowViewHolder != null) {
                    AbsTodo absTodo = !this.headerPositions.containsKey(Integer.valueOf(position)) ? (AbsTodo) this.visibleItems.get(getRealPosition(position)) : null;
                    if (absTodo != null) {
                        // The index in visibleItems, not the list position, is stored on both
                        // checkboxes, so position 3 after a heading at 2 stores 2.
                        int realPosition = getRealPosition(position);
                        taskRowViewHolder.checkBox.setTag(Integer.valueOf(realPosition));
                        taskRowViewHolder.starredCheckBox.setTag(Integer.valueOf(realPosition));
                        boolean isCompleted = absTodo.isCompleted();
                        taskRowViewHolder.checkBox.setChecked(isCompleted);
                        // Completed tasks cannot be starred, and read-only mode disables the star
                        // for every task.
                        taskRowViewHolder.starredCheckBox.setClickable(!isCompleted);
                        if (this.readOnly) {
                            taskRowViewHolder.starredCheckBox.setEnabled(false);
                        } else {
                            taskRowViewHolder.starredCheckBox.setEnabled(!isCompleted);
                        }
                        taskRowViewHolder.starredCheckBox.setChecked(absTodo.isMarked());
                        // The checkbox is enabled unless the adapter is read-only; completed tasks
                        // stay enabled and checked.
                        taskRowViewHolder.checkBox.setEnabled(!this.readOnly);
                        if (this.readOnly) {
                            taskRowViewHolder.checkBox.setEnabled(false);
                        } else if (isCompleted) {
                            taskRowViewHolder.checkBox.setChecked(true);
                        } else {
                            taskRowViewHolder.checkBox.setEnabled(true);
                        }
                        String name = absTodo.getName();
                        if (TextUtils.isEmpty(name)) {
                            taskRowViewHolder.titleView.setText(R.string.Unknown);
                        } else {
                            taskRowViewHolder.titleView.setText(name);
                        }
                        if (isCompleted) {
                            taskRowViewHolder.titleView.setTextColor(ApplicationDelegate.getColor(R.color.textview_text_disabled));
                        } else {
                            taskRowViewHolder.titleView.setTextColor(ApplicationDelegate.getColor(R.color.text_tasklist_title));
                        }
                        long dueDate = absTodo.getDueDate();
                        if (dueDate == 0) {
                            taskRowViewHolder.subtitleView.setVisibility(View.GONE);
                        } else {
                            taskRowViewHolder.subtitleView.setVisibility(View.VISIBLE);
                        }
                        int commentCount = absTodo.getCommentCount();
                        if (commentCount <= 0) {
                            taskRowViewHolder.commentIcon.setVisibility(View.GONE);
                        } else {
                            taskRowViewHolder.commentIcon.setVisibility(View.VISIBLE);
                        }
                        long dueDate1 = absTodo.getDueDate();
                        if (dueDate1 == 0) {
                            taskRowViewHolder.subtitleView.setVisibility(View.GONE);
                        } else {
                            taskRowViewHolder.subtitleView.setText(AndroidUtils.formatDueDate(dueDate1));
                            // Due dates that are today or already passed show in red and others in
                            // blue; a task with no due date has its subtitle hidden.
                            int color = (DateUtils.isToday(dueDate1) || DateFormatUtil.isPassed(dueDate1)) ? this.context2.getResources().getColor(R.color.text_overdue_red) : this.context2.getResources().getColor(R.color.text_taskdetails_blue_text);
                            TextView textView = taskRowViewHolder.subtitleView;
                            textView.setTextColor(color);
                        }
                        if (!absTodo.getReferences().isEmpty()) {
                            taskRowViewHolder.attachmentIcon.setVisibility(View.VISIBLE);
                        } else {
                            taskRowViewHolder.attachmentIcon.setVisibility(View.GONE);
                        }
                        BinderMember assignee = absTodo.getAssignee();
                        // Without an assignee id the avatar resource is cleared and hidden, so a
                        // recycled row shows no earlier avatar; team members get the team avatar.
                        if (assignee == null || TextUtils.isEmpty(assignee.getId())) {
                            taskRowViewHolder.assignPlaceholder.setAvatarPictureResource(0);
                            taskRowViewHolder.assignPlaceholder.setVisibility(View.GONE);
                        } else {
                            if (assignee.isTeam()) {
                                taskRowViewHolder.assignPlaceholder.setAvatarPictureResource(R.drawable.mx_team_avatar);
                            } else {
                                taskRowViewHolder.assignPlaceholder.loadAvatarPicture(R.drawable.user_default_avatar, assignee.getPicture(), ContactItem.getInitials(assignee));
                            }
                            taskRowViewHolder.assignPlaceholder.setVisibility(View.VISIBLE);
                        }
                        // Both branches set state explicitly because rows are recycled: completed
                        // tasks get strike-through text and disabled icons, and the others have
                        // the strike flag removed and icons enabled.
                        if (isCompleted) {
                            taskRowViewHolder.commentIcon.setEnabled(false);
                            taskRowViewHolder.attachmentIcon.setEnabled(false);
                            taskRowViewHolder.titleView.setPaintFlags(taskRowViewHolder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            taskRowViewHolder.commentIcon.setEnabled(true);
                            taskRowViewHolder.attachmentIcon.setEnabled(true);
                            taskRowViewHolder.titleView.setPaintFlags(taskRowViewHolder.titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        // Completed rows are disabled as a whole.
                        view.setEnabled(!isCompleted);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Maps a list position to its index in visibleItems by skipping the header rows at or before it.
    private int getRealPosition(int position) {
        int headerCount = 0;
        if (this.headerPositions.size() > 0) {
            Iterator iterator = this.headerPositions.keySet().iterator();
            while (iterator.hasNext() && ((Integer) iterator.next()).intValue() <= position) {
                headerCount++;
            }
        }
        return position - headerCount;
    }

    /**
     * Inflates a task row or a heading row by view type and attaches its holder as the tag that
     * bindView looks for; other types give null.
     */
    @Override
    public final View newView(Context context, int position, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case 0:
                View rowView = this.inflater.inflate(R.layout.task_listitem, null);
                TaskRowViewHolder taskRowViewHolder = new TaskRowViewHolder(rowView, this.checkClickListener, this.titleClickListener);
                rowView.setTag(taskRowViewHolder);
                ImageRecycler.addAdapterView(this, rowView);
                return rowView;
            case 2:
                View labelView = this.inflater.inflate(R.layout.task_label_listitem, viewGroup, false);
                labelView.setTag(new TaskLabelViewHolder(labelView));
                return labelView;
            default:
                return null;
        }
    }

    /**
     * fromIndex and toIndex are indices among incomplete tasks, which come first in
     * filteredItems, so fromIndex indexes filteredItems directly.
     */
    public final void moveTask(int fromIndex, int toIndex) {
        this.maxVisibleItems = 5;
        // Both indices must lie within the incomplete tasks counted by getDataCount; out-of-range
        // moves are dropped without notifying anyone.
        if (this.filteredItems.size() <= 0 || fromIndex < 0 || fromIndex >= getDataCount() || toIndex < 0 || toIndex >= getDataCount()) {
            return;
        }
        AbsTodo movedTodo = (AbsTodo) this.filteredItems.get(fromIndex);
        // The moved task is still in the list, so moving down targets the item after toIndex.
        // Example: moving 1 to 3 passes the item at 4.
        int targetIndex = toIndex > fromIndex ? toIndex + 1 : toIndex;
        // nextTodo is the task that the moved one should end up before, and moving to the last
        // incomplete slot passes null. For example, with 4 incomplete tasks, moving 3 to 1 passes
        // the task at 1, and moving 0 to 3 passes null.
        AbsTodo nextTodo = toIndex < getDataCount() - 1 ? (AbsTodo) this.filteredItems.get(targetIndex) : null;
        // The listener receives the move; the adapter's own order is not changed here.
        TodoListAdapter$TaskActionListener taskActionListener = this.listener;
        if (taskActionListener != null) {
            taskActionListener.onTaskReorder(movedTodo, nextTodo);
        }
    }
}
