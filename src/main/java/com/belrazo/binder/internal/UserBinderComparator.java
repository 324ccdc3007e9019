/*
 * Orders user binders for a filter adapter. A binder whose id equals the adapter's non-empty
 * filter string comes first. Other binders sort by latest activity, newest first, and ties are
 * broken by display title, ignoring case.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.BinderUtil;

import java.util.Comparator;

public final class UserBinderComparator implements Comparator {
    public final UserBinderFilterAdapter owner;

    public UserBinderComparator(UserBinderFilterAdapter userBinderFilterAdapter) {
        this.owner = userBinderFilterAdapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        UserBinder binder_one = (UserBinder) o1;
        UserBinder binder_two = (UserBinder) o2;
        if (TextUtils.isEmpty(this.owner.mFilterString) ? false : TextUtils.equals(this.owner.mFilterString, binder_one.getBinderId())) {
            return -1;
        }
        if (TextUtils.isEmpty(this.owner.mFilterString) ? false : TextUtils.equals(this.owner.mFilterString, binder_two.getBinderId())) {
            return 1;
        }
        long timeOne;
        long timeTwo;
        // The last feed timestamp is used when it is positive, otherwise the updated time. For
        // example, feed times of 0 and 500 with an updated time of 900 compare 900 against 500, so
        // the first binder sorts ahead.
        if (binder_one.getLastFeedTimestamp() > 0) {
            timeOne = binder_one.getLastFeedTimestamp();
        } else {
            timeOne = binder_one.getUpdatedTime();
        }
        if (binder_two.getLastFeedTimestamp() > 0) {
            timeTwo = binder_two.getLastFeedTimestamp();
        } else {
            timeTwo = binder_two.getUpdatedTime();
        }
        if (timeOne > timeTwo) {
            return -1;
        }
        if (timeOne < timeTwo) {
            return 1;
        }
        String titleOne = BinderUtil.getDisplayTitle(binder_one);
        String titleTwo = BinderUtil.getDisplayTitle(binder_two);
        // If either display title is null, the pair counts as equal.
        if (titleOne != null && titleTwo != null) {
            return titleOne.compareToIgnoreCase(titleTwo);
        }
        return 0;
    }
}
