package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Date;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.CalendarAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

/**
 * Builds the schedule screen's day strip in the activity's calendar list: one cell a day, a tap
 * selecting the day, and, once the strip is laid out, the day to jump to selected.
 */
public final class CalendarListCreator {
    public final Activity activity;
    public final ScheduleFragment fragment;
    public final String today;
    public final Date jumpDate;
    public final ArrayList days;

    public CalendarListCreator(Activity activity, ScheduleFragment fragment, String today, Date jumpDate, ArrayList days) {
        this.activity = activity;
        this.fragment = fragment;
        this.today = today;
        this.jumpDate = jumpDate;
        this.days = days;
    }

    public final CalendarStyle create() {
        CalendarStyle style = new CalendarStyle();
        style.scheduleFragment = fragment;
        style.selectedDate = jumpDate;
        style.days = days;
        style.dayListView = (TwoWayView) activity.findViewById(R.id.listCalendarView);
        style.adapter = new CalendarAdapter(style, activity, days, style.visibleCount);
        style.dayListView.setAdapter(style.adapter);
        style.dayListView.setOnItemClickListener(new CalendarItemClickListener(style));
        style.dayListView.getViewTreeObserver().addOnGlobalLayoutListener(new CalendarLayoutListener(style));
        return style;
    }
}
