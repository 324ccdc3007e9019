/*
 * Orders decorated feeds newest first by their feed timestamps.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;

import java.util.Comparator;

public final class FeedTimestampComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        DecoratedFeed li = (DecoratedFeed) lhs;
        DecoratedFeed ri = (DecoratedFeed) rhs;
        BinderFeed lf = li.feed;
        BinderFeed rf = ri.feed;
        long lt = lf.getTimestamp();
        long rt = rf.getTimestamp();
        // Compares the values instead of subtracting them, which avoids long overflow when
        // narrowing to int. For example, timestamps 5 and 3 give -1, so 5 comes first.
        if (lt > rt)
            return -1;
        else if (lt < rt)
            return 1;
        return 0;
    }
}
