/*
 * Receives the date picked for ScheduleMeetFragment2's end time and stores it in the shared
 * calendar. It then chains to a time picker whose ScheduleTimeSetListener writes the final value
 * into endTimeText.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.util.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;

public final class DateSetListener3 implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Date date;
    public final ScheduleMeetFragment2 fragment;

    public DateSetListener3(ScheduleMeetFragment2 scheduleMeetFragment, Calendar calendar, Date date) {
        this.fragment = scheduleMeetFragment;
        this.calendar = calendar;
        this.date = date;
    }

    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar's month, so it passes straight through. The
        // existing hour and minute are kept.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePicker = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(new ScheduleTimeSetListener(this), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), false);
        timePicker.setThemeDark(false);
        timePicker.setTimeInterval(1);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.date.getTime());
        // On the same calendar day as date, the minimum is date's own time, so 09:15:00 blocks
        // 09:14. Other days start at midnight.
        if (DateFormatUtil.isSameDay(this.date.getTime(), this.calendar.getTimeInMillis())) {
            timePicker.setMinTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), instance.get(Calendar.SECOND));
        } else {
            timePicker.setMinTime(0, 0, 0);
        }
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
