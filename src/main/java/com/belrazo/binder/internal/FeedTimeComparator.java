/*
 * Orders BinderFeed objects by updated time, newest first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;

import java.util.Comparator;

public final class FeedTimeComparator implements Comparator {
    public FeedTimeComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        long updatedTime = ((BinderFeed) obj).getUpdatedTime();
        long updatedTime2 = ((BinderFeed) obj2).getUpdatedTime();
        // Compares rather than subtracts the longs. Example: times 100 and 200 give 1, so the feed
        // updated at 200 sorts first; equal times give 0.
        if (updatedTime < updatedTime2) {
            return 1;
        }
        return updatedTime > updatedTime2 ? -1 : 0;
    }
}
