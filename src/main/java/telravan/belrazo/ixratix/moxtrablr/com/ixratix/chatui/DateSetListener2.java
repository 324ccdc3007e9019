/*
 * Receives the date picked for ScheduleDetailFragment and stores it in the shared calendar. It
 * then opens a time picker preset to that calendar's hour and minute, and
 * TimePickerTimeSetListener gets the result.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.util.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;

public final class DateSetListener2 implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Date date;
    public final ScheduleDetailFragment fragment;

    public DateSetListener2(ScheduleDetailFragment scheduleDetailFragment, Calendar calendar, Date date) {
        this.fragment = scheduleDetailFragment;
        this.calendar = calendar;
        this.date = date;
    }

    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change; the hour and minute from earlier picks stay and seed
        // the time picker.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePicker = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(new TimePickerTimeSetListener(this), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), false);
        timePicker.setThemeDark(false);
        timePicker.setTimeInterval(1);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.date.getTime());
        // Example: if date is 14:30:05 on the picked day, earlier times are blocked; any other day
        // allows times from 00:00:00.
        if (DateFormatUtil.isSameDay(this.date.getTime(), this.calendar.getTimeInMillis())) {
            timePicker.setMinTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), instance.get(Calendar.SECOND));
        } else {
            timePicker.setMinTime(0, 0, 0);
        }
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
