/*
 * Handles a tap on a calendar day cell. A cell with a date is selected in the shared
 * CalendarStyle, and that date is handed to the attached ScheduleFragment so it loads that day.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleFragment;

public final class CalendarItemClickListener implements AdapterView.OnItemClickListener
{
    public final CalendarStyle style;

    public CalendarItemClickListener(CalendarStyle calendarStyle) {
        super();
        this.style = calendarStyle;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Cells with no model or no date are ignored, so nothing is selected or loaded for them.
        if (style.days.get(position) != null && ((CalendarDayModel) style.days.get(position)).date != null) {
            style.select(position);
            CalendarStyle calendarStyle = style;
            ScheduleFragment scheduleFragment = calendarStyle.scheduleFragment;
            if (scheduleFragment != null) {
                Date date = ((CalendarDayModel) calendarStyle.days.get(position)).date;
                scheduleFragment.currentDate = date;
                // currentDate is stored even when the recycler view does not exist yet; the load
                // itself runs only once it does.
                if (scheduleFragment.recyclerView != null) {
                    scheduleFragment.recyclerView.clearFocus();
                    // getTime passes the date to loadDate as epoch milliseconds.
                    scheduleFragment.loadDate(date.getTime(), true);
                }
            }
        }
    }
}
