package com.sc.next.android.pushNotification.data.entities;

/**
 * The topics a push message can carry; handleTopic keeps a topic only when it equals one of these
 * values, and the intent handler routes soft-token messages apart from banking and marketing ones.
 */
public enum NotificationTopic {
    BANKING,
    MARKETING,
    SOFT_TOKEN;

    /** The topic as it comes in the message's scdata. */
    public String getValue() {
        return name();
    }
}
