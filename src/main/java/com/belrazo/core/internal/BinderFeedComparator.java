/*
 * Sorts user binders newest first by their last feed time, using the inner binder's updated time
 * whenever the feed time is zero or negative.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.MyTodoListInteractorImpl;

import java.util.Comparator;

public final class BinderFeedComparator implements Comparator<UserBinder> {
    public BinderFeedComparator(MyTodoListInteractorImpl interactor) {
    }

    @Override
    public int compare(UserBinder lhs, UserBinder rhs) {
        long time1 = lhs.getLastFeedTimestamp();
        if (time1 <= 0) {
            time1 = lhs.getInnerBinder().getUpdatedTime();
        }
        long time2 = rhs.getLastFeedTimestamp();
        if (time2 <= 0) {
            time2 = rhs.getInnerBinder().getUpdatedTime();
        }
        // For times 200 and 100, compare returns -1, which puts the binder at 200 first; equal
        // times return 0.
        if (time1 == time2) {
            return 0;
        } else if (time1 > time2) {
            return -1;
        } else {
            return 1;
        }
    }
}
