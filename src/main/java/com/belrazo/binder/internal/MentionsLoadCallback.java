/*
 * Groups loaded mention feeds by the local calendar day of their timestamps and hands the result
 * to the presenter's view. Each feed is wrapped as a DecoratedFeed and its timestamp is truncated
 * to midnight. The feed is then appended to that day's list in mentionMap, while the day is
 * recorded once in mentionList. Both collections are cleared first, so each load replaces the last
 * grouping. Days and each day's feeds are then sorted with the presenter's two comparators.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MentionsLoadCallback implements Interactor.Callback<List<BinderFeed>> {
    /**
     * Calendar fields from the smallest unit up, grouped by the unit they measure (1001 is the
     * half-month step); truncating to a day lowers each group below the one holding DATE.
     */
    public static final int[][] FIELD_GROUPS = {
            {Calendar.MILLISECOND},
            {Calendar.SECOND},
            {Calendar.MINUTE},
            {Calendar.HOUR_OF_DAY, Calendar.HOUR},
            {Calendar.DATE, Calendar.DAY_OF_MONTH, Calendar.AM_PM},
            {Calendar.MONTH, 1001},
            {Calendar.YEAR},
            {Calendar.ERA}
    };


    public final MentionsPresenterImpl presenter;

    public MentionsLoadCallback(MentionsPresenterImpl ref) {
        presenter = ref;
    }

    @Override
    public void onCompleted(List<BinderFeed> result) {
        ArrayList<DecoratedFeed> feeds = DecoratedFeed.wrapFeeds(result);

        for (DecoratedFeed decorated : feeds) {
            // Caching is on only during the grouping and sorting below and is turned off again
            // before the view is updated.
            decorated.feed.setCacheEnabled(true);
        }

        // Group the mentions feed by dates.
        presenter.mentionList.clear();
        presenter.mentionMap.clear();
        nextFeed:
        for (DecoratedFeed feed : feeds) {
            Date date = new Date(feed.feed.getTimestamp());

            // Truncate the timestamp to the start of its day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // A year above 280,000,000 aborts the whole load with an ArithmeticException.
            if (calendar.get(Calendar.YEAR) > 280000000) {
                throw new ArithmeticException("Calendar value too large for accurate calculations");
            }
            Date time = calendar.getTime();
            // Example: 14:37:25.120 minus 120 ms, 25 s and 37 min gives 14:00:00.000, and the loop
            // below clears the hour.
            long millis = time.getTime() - calendar.get(Calendar.MILLISECOND)
                    - calendar.get(Calendar.SECOND) * 1000L - calendar.get(Calendar.MINUTE) * 60000L;
            if (time.getTime() != millis) {
                time.setTime(millis);
                calendar.setTime(time);
            }
            // Groups are lowered to their minimum from the smallest up. On reaching the group that
            // holds DATE, the calendar sits at midnight, and that Date becomes the day key before
            // moving to the next feed.
            for (int i = 0; i < 8; i++) {
                int[] group = FIELD_GROUPS[i];
                for (int field : group) {
                    if (field == Calendar.DATE) {
                        Date dateTime = calendar.getTime();
                        // Date equality compares milliseconds, so every feed from the same day
                        // shares one mentionList entry.
                        if (!presenter.mentionList.contains(dateTime)) {
                            presenter.mentionList.add(dateTime);
                        }
                        List<DecoratedFeed> feedList = presenter.mentionMap.get(dateTime);
                        if (feedList == null) {
                            feedList = new ArrayList<DecoratedFeed>();
                            presenter.mentionMap.put(dateTime, feedList);
                        }
                        feedList.add(feed);
                        continue nextFeed;
                    }
                }
                int actualMinimum = calendar.getActualMinimum(group[0]);
                calendar.getActualMaximum(group[0]);
                // Example: at 14:00 the HOUR_OF_DAY offset is 14 - 0 = 14, so the hour is set to
                // 0, and groups already at their minimum are left alone.
                int offset = calendar.get(group[0]) - actualMinimum;
                if (offset != 0) {
                    calendar.set(group[0], calendar.get(group[0]) - offset);
                }
            }
            throw new IllegalArgumentException("The field 5 is not supported");
        }

        // Sort date list of mentions.
        Collections.sort(presenter.mentionList, presenter.mentionCache);

        // Sort mentions in each day.
        for (List<DecoratedFeed> feedList : presenter.mentionMap.values()) {
            Collections.sort(feedList, presenter.mentionState);
        }

        for (DecoratedFeed decorated : feeds) {
            decorated.feed.setCacheEnabled(false);
        }

        if (presenter.view != null) {
            presenter.view.setListItems(presenter.mentionMap, presenter.mentionList);
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("td0", "errorCode={}, message={}", errorCode, message);

        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }
}
