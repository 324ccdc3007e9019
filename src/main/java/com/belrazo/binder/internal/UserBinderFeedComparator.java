/*
 * Orders binder items by most recent feed activity, but only when both items have sort order 3.
 * Every other pair compares as equal.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;

import java.util.Comparator;

public final class UserBinderFeedComparator implements Comparator<BinderItem> {
    @Override
    public int compare(final BinderItem binderItem, final BinderItem binderItem2) {
        int result;
        int sortOrder = binderItem.sortOrder;
        int sortOrder2 = binderItem2.sortOrder;
        if (sortOrder != sortOrder2) {
            result = 0;
        } else if (sortOrder != 3) {
            result = 0;
        } else {
            // Both entities must be UserBinder here, or the cast throws ClassCastException.
            UserBinder item1 = (UserBinder) binderItem.entity;
            UserBinder item2 = (UserBinder) binderItem2.entity;
            long time1;
            // A feed timestamp of 0 or less falls back to the updated time. For example, feed 0
            // with updated 500 gives 500.
            if (item1.getLastFeedTimestamp() > 0) {
                time1 = item1.getLastFeedTimestamp();
            } else {
                time1 = item1.getUpdatedTime();
            }
            long time2;
            if (item2.getLastFeedTimestamp() > 0) {
                time2 = item2.getLastFeedTimestamp();
            } else {
                time2 = item2.getUpdatedTime();
            }

            // Newer items come first: 500 against 800 returns 1, which puts the 800 item ahead.
            if (time1 < time2) {
                result = 1;
            } else if (time1 > time2) {
                result = -1;
            } else {
                result = 0;
            }
        }
        return result;
    }
}
