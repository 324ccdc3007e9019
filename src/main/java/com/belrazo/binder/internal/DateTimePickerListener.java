/*
 * Second step of a date-then-time picker. The chosen date is written into the shared Calendar, and
 * a time picker is opened, seeded with that calendar's hour and minute. The TimePickerListener
 * built around this object receives the chosen time next.
 */
package com.belrazo.binder.internal;

import android.text.format.DateUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {
    public final MeetFlowEditFragment fragment;
    public final Calendar calendar;

    public DateTimePickerListener(MeetFlowEditFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerListener(this),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.setThemeDark(false);
        timePickerDialog.setTimeInterval(5);

        Calendar currentTime = Calendar.getInstance();
        // If the picked date is today, times earlier than the current hour, minute and second are
        // blocked. For any other day the range starts at midnight.
        if (DateUtils.isToday(calendar.getTimeInMillis())) {
            timePickerDialog.setMinTime(currentTime.get(Calendar.HOUR_OF_DAY),
                    currentTime.get(Calendar.MINUTE), currentTime.get(Calendar.SECOND));
        } else {
            timePickerDialog.setMinTime(0, 0, 0);
        }

        timePickerDialog.show(fragment.getActivity().getSupportFragmentManager(),
                "Timepickerdialog");
    }
}
