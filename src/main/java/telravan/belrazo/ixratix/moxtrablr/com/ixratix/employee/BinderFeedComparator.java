/*
 * Orders user binders for a feed list, most recent activity first, and breaks ties by display
 * title ignoring case. Each binder's activity time is its last feed timestamp when that is
 * positive, and its updated time otherwise.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.BinderUtil;

import java.util.Comparator;

public final class BinderFeedComparator implements Comparator<UserBinder> {
    public BinderFeedComparator(BinderSelectAdapter adapter) {
    }

    @Override
    public final int compare(UserBinder lhs, UserBinder rhs) {
        if (!TextUtils.isEmpty(null) && TextUtils.equals(null, lhs.getBinderId())) {
            return -1;
        }
        if (!TextUtils.isEmpty(null) && TextUtils.equals(null, rhs.getBinderId())) {
            return 1;
        }

        long ts1 = 0L;
        long ts2 = 0L;
        // A zero or negative feed timestamp counts as missing, so a binder with no feed yet sorts
        // by its updated time.
        if (lhs.getLastFeedTimestamp() > 0L) {
            ts1 = lhs.getLastFeedTimestamp();
        } else {
            ts1 = lhs.getUpdatedTime();
        }
        if (rhs.getLastFeedTimestamp() > 0L) {
            ts2 = rhs.getLastFeedTimestamp();
        } else {
            ts2 = rhs.getUpdatedTime();
        }
        // The order is descending: ts1 200 against ts2 100 returns -1, which places lhs first.
        if (ts1 > ts2) {
            return -1;
        } else if (ts1 < ts2) {
            return 1;
        } else {
            // Compare by display name
            String name1 = BinderUtil.getDisplayTitle(lhs);
            String name2 = BinderUtil.getDisplayTitle(rhs);
            // If either title is null, the pair counts as equal.
            if (name1 != null && name2 != null) {
                return (name1.compareToIgnoreCase(name2));
            } else {
                return 0;
            }
        }
    }
}
