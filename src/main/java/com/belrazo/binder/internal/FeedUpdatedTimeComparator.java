/*
 * Orders BinderFeed objects by updated time, newest first; any other argument type fails with
 * ClassCastException.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;

import java.util.Comparator;

/**
 * Feed updated time comparator, newest first.
 */
public final class FeedUpdatedTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        BinderFeed feed1 = (BinderFeed) o1;
        BinderFeed feed2 = (BinderFeed) o2;
        long time1 = feed1.getUpdatedTime();
        long time2 = feed2.getUpdatedTime();
        // Plain comparison avoids the overflow that subtracting two longs into an int could cause;
        // for example, times 100 and 200 return 1, so the feed at 200 sorts first.
        if (time1 < time2)
            return 1;
        else if (time1 > time2)
            return -1;
        return 0;
    }
}
