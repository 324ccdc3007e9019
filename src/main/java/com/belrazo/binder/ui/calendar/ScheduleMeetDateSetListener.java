/*
 * Handles a date chosen in a date picker for a meet. It writes the picked day into the shared
 * calendar and then opens a time picker, passing this listener to a MeetEndTimeListener. The
 * picker opens at the calendar's current hour and minute. Its earliest selectable time is the
 * meet's start time when the picked day is the start day, and midnight otherwise.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.ui.util.DateFormatUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class ScheduleMeetDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ScheduleMeetFragment fragment;
    public final Calendar calendar;

    public ScheduleMeetDateSetListener(ScheduleMeetFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    /**
     * Sets the picked date, keeps the current hour and minute, then opens a time picker seeded
     * with them.
     */
    @Override
    public final void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set(year, month, day) leaves the hour, minute and second untouched, so the time
        // picker below opens at the calendar's earlier time of day.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog timePicker = TimePickerDialog.newInstance(new MeetEndTimeListener(this), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(this.fragment.getActivity()));
        timePicker.vibrate(false);
        // A separate calendar holds the meet's start time, so its fields can be read without
        // changing the shared calendar.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.fragment.mMeetInfo.startTime.getTime());
        // On the same day as the meet's date, earlier times are not selectable
        if (DateFormatUtil.isSameDay(this.fragment.mMeetInfo.startTime.getTime(), this.calendar.getTimeInMillis())) {
            // Example: for a start time of 14:30:00 on the picked day, the picker allows 14:30:00
            // and later only.
            timePicker.setMinTime(instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), instance.get(Calendar.SECOND));
        } else {
            // On any other day the whole day is selectable from 00:00:00.
            timePicker.setMinTime(0, 0, 0);
        }
        // getActivity() must return the hosting activity here, so the fragment has to be attached
        // when the date is set.
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
