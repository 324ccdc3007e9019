/*
 * Orders feed entries by creation time, oldest first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;

import java.util.Comparator;

public final class FeedCreatedTimeComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        BinderFeed feed1 = (com.belrazo.binder.model.entity.BinderFeed)lhs;
        BinderFeed feed2 = (com.belrazo.binder.model.entity.BinderFeed)rhs;
        if(feed1 != null && feed2 != null) {
            long createdTime1 = feed1.getCreatedTime();
            long createdTime2 = feed2.getCreatedTime();
            // Compares the values directly instead of subtracting them, so a large gap between two
            // long times cannot overflow an int result.
            return createdTime1 == createdTime2 ? 0 : (createdTime1 < createdTime2 ? -1 : 1);
        } else {
            // If either feed is null, the left one is reported as greater.
            return 1;
        }
    }
}
