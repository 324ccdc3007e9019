/*
 * Continues a date-then-time pick for a meeting edit screen. The chosen date is written into the
 * shared Calendar, then a time picker opens at that calendar's hour and minute. The time step
 * receives a MeetTimeSetListener built from this callback. Because the Calendar is shared by
 * reference, the time step sees the date set here.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.DateFormatUtil;

import java.util.Calendar;

public final class DateSetCallback implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final MeetFlowEditFragment fragment;
    public final Calendar calendar;

    public DateSetCallback(MeetFlowEditFragment meetFlowEditFragment, Calendar calendar) {
        this.fragment = meetFlowEditFragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change; the calendar's hour and minute are kept and become the
        // picker's initial time. monthOfYear goes straight to Calendar.set, which takes zero-based
        // months.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        // The false argument opens the picker in 12-hour mode.
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePicker = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                new MeetTimeSetListener(this), this.calendar.get(11), this.calendar.get(12), false);
        timePicker.setThemeDark(false);
        timePicker.setTimeInterval(5);
        Calendar instance = Calendar.getInstance();
        // instance holds the meeting's start time and is used only for the minimum-time bound.
        instance.setTimeInMillis(this.fragment.meetInfo.startTime.getTime());
        // On the meeting's own start day, its hour, minute and second (Calendar fields 11, 12, 13)
        // go to setMinTime. Any other day passes 0, 0, 0.
        if (DateFormatUtil.isSameDay(this.fragment.meetInfo.startTime.getTime(), this.calendar.getTimeInMillis())) {
            // For example, a meeting starting at 14:30:15 on the chosen day allows only 14:30:15
            // or later.
            timePicker.setMinTime(instance.get(11), instance.get(12), instance.get(13));
        } else {
            timePicker.setMinTime(0, 0, 0);
        }
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
