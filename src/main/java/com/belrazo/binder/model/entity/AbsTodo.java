package com.belrazo.binder.model.entity;

import android.text.TextUtils;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.List;

/**
 * Abstract class for Todo or Task.
 *
 */
public abstract class AbsTodo extends EntityBase {
    /**
     * These are the values getType() is compared against; BinderFlow.isPure checks for
     * PURE_FLOW_TODO.
     */
    public static final String PURE_FLOW_TODO = "pure_flow_todo";
    public static final String FLOW_TODO = "flow_todo";
    public static final String OLD_TODO = "old_todo";
    public static final String INVALID_TODO = "invalid_todo";
    /**
     * Cached members are reused by getCreator and getAssignee only while their id still matches
     * the stored property; otherwise they are replaced.
     */
    public BinderMember creatorMember;
    public BinderMember assigneeMember;

    /**
     * Get the id of the binder that this todo/task belongs to
     */
    public abstract String getBinderId();

    /**
     * Get the type of the Todo, such as FLOW_TODO or OLD_TODO
     *
     * @return the type of the Todo
     */
    public String getType() {
        return super.getProperty("todo_type");
    }

    /**
     * Get the member who create this todo
     */
    public BinderMember getCreator() {
        // An empty or missing creator id clears the cache and returns null. A changed id builds a
        // new member, so instances returned earlier keep the old id.
        String creatorId = super.getProperty("creator");
        if (!StringChecks.isEmpty(creatorId)) {
            if (creatorMember != null && TextMatcher.CASE_SENSITIVE.contentEquals(creatorId, creatorMember.getId())) {
                return creatorMember;
            }

            creatorMember = new BinderMember();
            creatorMember.setId(creatorId);
            creatorMember.setObjectId(mObjectId);
        } else {
            creatorMember = null;
        }

        return creatorMember;
    }

    /**
     * Get the member who is assigned to do this todo
     */
    public BinderMember getAssignee() {
        // Same caching rule as getCreator, keyed on the "assignee" property.
        final String assigneeId = getProperty("assignee");
        if (!StringChecks.isEmpty(assigneeId)) {
            if (assigneeMember != null && TextMatcher.CASE_SENSITIVE.contentEquals(assigneeMember.getId(), assigneeId)) {
                return assigneeMember;
            }

            assigneeMember = new BinderMember();
            assigneeMember.setId(assigneeId);
            assigneeMember.setObjectId(mObjectId);
        } else {
            assigneeMember = null;
        }
        return assigneeMember;
    }

    /**
     * Returns whether this Todo is completed
     *
     * @return true for completed, otherwise false
     */
    public boolean isCompleted() {
        return getPropertyBoolValue("is_completed");
    }

    /**
     * Returns whether this Todo is deleted
     *
     * @return true for deleted, otherwise false
     */
    public abstract boolean isDeleted();

    /**
     * Returns whether a Todo is marked.
     *
     * @return true, if it is marked, otherwise false.
     */
    public boolean isMarked() {
        return getPropertyBoolValue("is_marked");
    }

    /**
     * Returns whether this todo has references.
     *
     * @return true, if it has, otherwise false.
     */
    public abstract boolean hasReferences();

    /**
     * Returns a list of reference objects related to this todo.
     *
     * @return A list of reference objects.
     */
    public abstract List getReferences();

    /**
     * Returns the task order number.
     *
     * @return the task order number, 0 for the invalid order number.
     */
    public double getOrderNumber() {
        // Empty, missing and unparseable values all give 0, so a stored order of zero cannot be
        // told apart from an invalid one. For example, "2.5" gives 2.5 and "abc" gives 0.
        String orderNoStr = super.getProperty("order_number");
        if (TextUtils.isEmpty(orderNoStr)) {
            return 0;
        }

        try {
            // Double.valueOf also accepts "NaN" and "Infinity", which return without an exception.
            return Double.valueOf(orderNoStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * Get the Sequence(index) of the todo in the binder
     *
     * @return the Sequence of the todo in binder
     */
    public long getSequence() {
        return getPropertyLongValue("sequence");
    }

    /**
     * Returns the name of this todo
     */
    public String getName() {
        return getProperty("name");
    }

    /**
     * Returns the message note of this todo
     */
    public String getNote() {
        return getProperty("note");
    }

    /**
     * Returns the reminder time of this todo
     */
    public long getReminderTime() {
        return getPropertyLongValue("my_reminder_time");
    }

    /**
     * Returns the due date of this todo
     */
    public abstract long getDueDate();

    /**
     * Returns the number of comments of this todo.
     */
    public abstract int getCommentCount();


    /**
     * Returns the created time of this todo.
     *
     * @return the created time.
     */
    public abstract long getCreatedTime();

}
