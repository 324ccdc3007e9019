/*
 * Second step of picking a date and time for a ScheduleDetailFragment. The chosen date is written
 * into the shared Calendar. A time picker then opens, seeded with that calendar's hour and minute
 * and given a TimeSetListener built on this listener.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.format.DateUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ScheduleDetailFragment owner;
    public final Calendar calendar;

    public DateSetListener(ScheduleDetailFragment owner, Calendar calendar) {
        this.owner = owner;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePickerDialog dps, int year, int month, int day) {
        calendar.set(year, month, day);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                new TimeSetListener(this),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setTimeInterval(1);

        Calendar now;
        now = Calendar.getInstance();

        // For today the earliest selectable time is the current hour, minute and second, so no
        // earlier time can be chosen. For example, at 14:30 the picker starts at 14:30. Any other
        // day allows times from midnight.
        if (DateUtils.isToday(calendar.getTimeInMillis())) {
            timePickerDialog.setMinTime(now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        } else
            timePickerDialog.setMinTime(0, 0, 0);
        timePickerDialog.show(owner.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
