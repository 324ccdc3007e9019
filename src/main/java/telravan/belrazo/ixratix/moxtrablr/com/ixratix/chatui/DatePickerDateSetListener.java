/*
 * Stores the picked date in the shared Calendar, then opens a time picker whose earliest allowed
 * time depends on whether that date is today.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.format.DateUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ScheduleMeetFragment2 fragment;

    public final Calendar calendar;

    public DatePickerDateSetListener(ScheduleMeetFragment2 scheduleMeetFragment2, Calendar calendar) {
        this.fragment = scheduleMeetFragment2;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields change, so the hour and minute already in the Calendar seed the
        // time picker below.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimeSetListener2(this), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), false);

        timePickerDialog.setThemeDark(false);
        timePickerDialog.setTimeInterval(1);

        Calendar calendar = Calendar.getInstance();

        // The local calendar holds the current time. If the picked date is today, earlier times
        // are blocked (at 14:05:30 the minimum is 14:05:30); otherwise the whole day from midnight
        // is allowed.
        if (DateUtils.isToday(this.calendar.getTimeInMillis())) {
            timePickerDialog.setMinTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        } else {
            timePickerDialog.setMinTime(0, 0, 0);
        }

        timePickerDialog.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
