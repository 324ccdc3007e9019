/*
 * Chains the meeting date picker to a time picker. The picked date is written into the shared
 * calendar, and a time dialog opens at that calendar's hour and minute, using the activity's
 * 24-hour setting. Its earliest allowed time depends on whether the day is today. The chosen time
 * goes to a MeetStartTimeListener built around this listener.
 */
package com.belrazo.binder.internal;

import android.text.format.DateUtils;

import com.belrazo.binder.ui.calendar.MeetStartTimeListener;
import com.belrazo.binder.ui.calendar.ScheduleMeetFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class ScheduleMeetDateListener implements DatePickerDialog.OnDateSetListener {
    public final ScheduleMeetFragment fragment;
    public final Calendar calendar;

    public ScheduleMeetDateListener(ScheduleMeetFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // Month is zero-based as in Calendar, and hour and minute keep their earlier values.
        calendar.set(year, monthOfYear, dayOfMonth);
        TimePickerDialog timeDialog = TimePickerDialog.newInstance(new MeetStartTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(fragment.getActivity()));
        timeDialog.vibrate(false);
        Calendar c = Calendar.getInstance();
        // Today: the earliest selectable time is now; other days allow any time
        if (DateUtils.isToday(calendar.getTimeInMillis())) {
            timeDialog.setMinTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        } else {
            timeDialog.setMinTime(0, 0, 0);
        }
        timeDialog.show(fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
