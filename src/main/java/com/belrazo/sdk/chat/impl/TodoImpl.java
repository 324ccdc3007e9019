/*
 * Wraps an AbsTodo and copies its creator, assignee, title, due and created times, and the flagged
 * and completed state when constructed. The chat is not stored; it is looked up again from the
 * entity's binder id on each getChat call. Equality and hash codes depend only on the wrapped
 * entity. When parcelled, a kind tag and two ids are written.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.TodoCreator;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;

public class TodoImpl implements Todo {

    public static final Parcelable.Creator<TodoImpl> CREATOR = new TodoCreator();
    public final AbsTodo absTodo;

    public final UserImpl creator;
    public final UserImpl assignee;
    public final String title;
    public final long dueTime;
    public final long createdTime;
    public final boolean flagged;
    public final boolean completed;

    public TodoImpl(AbsTodo absTodo) {
        this.absTodo = absTodo;

        // A missing creator or assignee becomes a null field instead of a UserImpl wrapping null.
        this.creator = null == absTodo.getCreator() ? null : new UserImpl(absTodo.getCreator());
        this.assignee = null == absTodo.getAssignee() ? null : new UserImpl(absTodo.getAssignee());

        this.title = absTodo.getName();
        this.dueTime = absTodo.getDueDate();
        this.createdTime = absTodo.getCreatedTime();

        this.flagged = absTodo.isMarked();
        this.completed = absTodo.isCompleted();
    }

    public AbsTodo getAbsTodo() {
        return absTodo;
    }

    //////////////////////////////////////////////////////
    ///// Todo Implementation
    @Override
    public User getAssignee() {
        return assignee;
    }

    @Override
    public Chat getChat() {
        // Returns a new ChatImpl on each call, or null when no user binder matches the id.
        final UserBinder binder = UserBinderUtils.getUserBinder(absTodo.getBinderId());
        return null == binder ? null : new ChatImpl(binder);
    }

    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    @Override
    public User getCreator() {
        return creator;
    }

    @Override
    public long getDueTime() {
        return dueTime;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TodoImpl todo = (TodoImpl) o;

        // Only the wrapped entity is compared; the copied fields are not.
        return absTodo.equals(todo.absTodo);

    }

    @Override
    public int hashCode() {
        // Delegates to the entity so that it stays consistent with equals.
        return absTodo.hashCode();
    }

    @Override
    public String toString() {
        return "Todo{" +
                "mCreator=" + creator +
                ", mAssignee=" + assignee +
                ", mTitle='" + title + '\'' +
                ", mDueDate=" + dueTime +
                ", mCreateDate=" + createdTime +
                ", mChat=" + absTodo.getBinderId() +
                ", mFlag=" + flagged +
                ", mCompleted=" + completed +
                '}';
    }

    //////////////////////////////////////////////////////
    ///// Parcelable Implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The tag goes first, 0 for a BinderTodo and 1 for any other AbsTodo, so a reader knows
        // the kind before it reads the id and object id.
        if (absTodo instanceof BinderTodo) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
        }
        dest.writeString(absTodo.getId());
        dest.writeString(absTodo.getObjectId());
    }
}
