/*
 * Runs once after the day list is first laid out. It finds the cell that matches the selected
 * date, or now if there is none, selects it and unregisters itself. It then points the
 * ScheduleFragment at that date and asks it to load.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import android.view.ViewTreeObserver;

import java.util.Date;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleFragment;

public final class CalendarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final CalendarStyle style;

    public CalendarLayoutListener(CalendarStyle calendarStyle) {
        super();
        this.style = calendarStyle;
    }

    @Override
    public final void onGlobalLayout() {
        Date date = style.selectedDate;
        // With no prior selection the current date and time is used, so the first layout lands on
        // today.
        if (date == null) {
            date = new Date();
        }
        // Stays -1 when no cell matches, and -1 is passed to select unchanged.
        int cell = -1;
        CalendarStyle calendarStyle = style;
        // the last day whose formatted date matches the selected one wins
        for (int i = 0; i < calendarStyle.days.size(); i++) {
            if (calendarStyle.days.get(i) != null) {
                Date date2 = ((CalendarDayModel) calendarStyle.days.get(i)).date;
                // Comparing the dayFormat output means only the fields that format prints count,
                // so two times on the same day match when the format shows just the date.
                if (date2 != null && calendarStyle.dayFormat.format(date).equals(calendarStyle.dayFormat.format(date2))) {
                    cell = i;
                }
            }
        }
        calendarStyle.select(cell);
        // Removing the listener here keeps later layout passes from resetting the selection and
        // reloading the schedule.
        style.dayListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ScheduleFragment scheduleFragment = style.scheduleFragment;
        if (scheduleFragment != null) {
            scheduleFragment.currentDate = date;
            if (scheduleFragment.recyclerView != null) {
                scheduleFragment.recyclerView.clearFocus();
                scheduleFragment.loadDate(date.getTime(), true);
            }
        }
    }
}
