/*
 * Comparator that orders DecoratedFeed items by favorite timestamp, newest first.
 */
package com.belrazo.binder.internal;

import java.util.Comparator;

public final class FavoriteTimestampComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        DecoratedFeed e1 = (DecoratedFeed) o1;
        DecoratedFeed e2 = (DecoratedFeed) o2;
        long t1 = e1.feed.getFavoriteTimestamp();
        long t2 = e2.feed.getFavoriteTimestamp();
        // Explicit comparison gives the reversed order without subtraction overflow. For example,
        // 5 against 9 returns 1, so the item stamped 9 sorts first.
        if (t1 < t2) {
            return 1;
        } else if (t1 > t2) {
            return -1;
        } else {
            return 0;
        }
    }
}
