/*
 * Row holder for meet bookmarks that fills in the meet title and time summary when the row is
 * clicked. After the base click handling runs, it looks up the decorated feed at the position and
 * reads its meet. The info line shows the formatted start time, plus a duration when one is known.
 * Which start and end times are used depends on the feed type.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DurationUtils;

public final class MeetFeedViewHolder extends BookmarkViewHolder {

    public final TextView meetInfoView;
    public final TextView titleView;

    public MeetFeedViewHolder(final Context context, final View itemView, final BinderItemAdapter adapter) {
        super(context, itemView, R.layout.partial_meet_details, adapter);

        titleView = itemView.findViewById(R.id.tv_title);
        meetInfoView = itemView.findViewById(R.id.tv_meet_info);
    }

    @Override
    public final void onItemClick(final int position) {
        super.onItemClick(position);

        // Null items or feeds end the click quietly after the base handling has already run.
        final DecoratedFeed item = items.getItem(position);
        if (item == null) return;

        final BinderFeed feed = item.feed;
        if (feed == null) return;

        final int type = feed.getType();
        final UserBinder meet = feed.getMeet();
        // Without a meet, the title and info views keep whatever text they had.
        if (meet != null) {
            titleView.setText(meet.getName());
            // titleView is used unchecked, while meetInfoView may be absent from the layout.
            if (meetInfoView != null) {
                // Feed types 802 and 803 carry their own meet start and end times
                if (type == 802 || type == 803) {
                    // The formatting flags request time, year and date, combined with the system
                    // 12- or 24-hour flag.
                    final String time = DateUtils.formatDateTime(context, feed.getMeetStartedTime(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | AndroidUtils.getSystemHourFormat(context));
                    final long startTime = feed.getMeetStartedTime();
                    final long endTime = feed.getMeetEndedTime();
                    // Type 802 shows only the start, while 803 appends a duration, e.g. start 1000
                    // and end 61000 pass 60000 to DurationUtils.format.
                    if (type == 802)
                        meetInfoView.setText(time);
                    else
                        meetInfoView.setText(time + " - " + DurationUtils.format(context, endTime - startTime));
                } else {
                    // The displayed start comes from getMeetStartTime, but the duration uses the
                    // real start and end times, so the two can differ.
                    final String time = DateUtils.formatDateTime(context, BinderUtil.getMeetStartTime(meet),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | AndroidUtils.getSystemHourFormat(context));
                    final long startTime = BinderUtil.getMeetRealStartTime(meet);
                    final long endTime = BinderUtil.getMeetRealEndTime(meet);
                    meetInfoView.setText(time + " - " + DurationUtils.format(context, endTime - startTime));
                }
            }
        }
    }
}
