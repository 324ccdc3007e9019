package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.CalendarAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget.TwoWayView;

/**
 * The schedule screen's strip of days: the days shown, the list showing them a week wide, the
 * selected day, and the text sizes and date formats of a day cell. Selecting a day scrolls the
 * strip so that the day sits in its middle.
 */
public final class CalendarStyle {
    /** Read by the scroll task; no other mode is used. */
    public static int mode;

    public List days = new ArrayList();
    public TwoWayView dayListView;
    public CalendarAdapter adapter;
    public ScheduleFragment scheduleFragment;
    public Date selectedDate;
    public int selectedIndex = -1;
    /** Days shown at once: one week. */
    public int visibleCount = 7;
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /** Selects the day cell and centres the strip on it; -1 or an unknown cell selects nothing. */
    public final void select(int cell) {
        if (cell < 0 || cell >= days.size()) {
            return;
        }
        selectedIndex = cell;
        CalendarDayModel day = (CalendarDayModel) days.get(cell);
        if (day != null && day.date != null) {
            selectedDate = day.date;
        }
        CalendarScrollTask task = new CalendarScrollTask(this);
        task.position = cell;
        task.execute();
    }

    public final float getDaySize() {
        return 16f;
    }

    public final float getDayNumberSize() {
        return 20f;
    }

    public final float getMonthNumberSize() {
        return 14f;
    }

    public final String getFormatDayNumber() {
        return "dd";
    }

    public final String getFormatDay() {
        return "EEE";
    }

    public final String getFormatMonth() {
        return "MMM";
    }
}
