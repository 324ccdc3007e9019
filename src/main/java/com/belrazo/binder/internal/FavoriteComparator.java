/*
 * Orders DecoratedFeed items by their feed's favorite timestamp, newest first.
 */
package com.belrazo.binder.internal;

import java.util.Comparator;

public final class FavoriteComparator implements Comparator {
    public int compare(Object first, Object second) {
        DecoratedFeed firstFeed = (DecoratedFeed) first;
        DecoratedFeed secondFeed = (DecoratedFeed) second;
        // If either item is null, the pair compares equal. Example: timestamps 200 and 100 give
        // -1, so 200 sorts first.
        if ((firstFeed != null) && (secondFeed != null)) {
            long firstTimestamp = firstFeed.feed.getFavoriteTimestamp();
            long secondTimestamp = secondFeed.feed.getFavoriteTimestamp();
            if (firstTimestamp > secondTimestamp) {
                return -1;
            }
            if (firstTimestamp < secondTimestamp) {
                return 1;
            }
            return 0;
        }
        return 0;
    }
}
