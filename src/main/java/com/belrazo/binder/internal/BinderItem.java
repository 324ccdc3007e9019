/*
 * Mutable node in a tree of binder items, linked to its parent and carrying nesting level, sort
 * order, unread state and an expansion flag.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;

/**
 * id is fixed at construction. All other fields may change later.
 */
public final class BinderItem {

    public final int id;
    public String title;
    public boolean hasUnread;
    public int kind;
    public BinderItem parent;
    public int level;
    public String key;
    public EntityBase entity;
    public int sortOrder;
    public int unreadCount;
    public boolean expanded;
    public int flags;

    /**
     * The constructor sets hasUnread directly and leaves unreadCount at 0, so the two can disagree
     * until setUnreadCount is called.
     */
    public BinderItem(int id, String title, boolean hasUnread, int kind, int level, boolean expanded) {
        this.id = id;
        this.title = title;
        this.hasUnread = hasUnread;
        this.kind = kind;
        this.level = level;
        this.expanded = expanded;
    }

    /**
     * Keeps hasUnread in step with the count: a count of 3 sets it true, while 0 or a negative
     * count sets it false.
     */
    public final void setUnreadCount(int count) {
        unreadCount = count;
        hasUnread = (count > 0);
    }

}
