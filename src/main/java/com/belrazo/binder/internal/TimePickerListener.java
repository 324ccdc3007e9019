/*
 * Applies a picked time to the shared calendar of a date and time picker, sets the fragment's meet
 * start to it and the end to one hour later, and copies both into the fragment's MeetInfo when
 * present.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.vo.MeetInfo;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final DateTimePickerListener owner;

    public TimePickerListener(DateTimePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePickerDialog view,
                          int hourOfDay, int minute, int second) {

        // Only hour and minute change; the date and the calendar's seconds stay as they were, and
        // the picked second is ignored.
        owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        owner.calendar.set(Calendar.MINUTE, minute);
        owner.fragment.setMeetStartTimes(
                owner.calendar.getTimeInMillis());
        MeetInfo startInfo = owner.fragment.meetInfo;
        if (startInfo != null)
            startInfo.startTime = owner.calendar.getTime();

        // This moves the shared calendar itself, so it holds the end time afterwards; Calendar.add
        // rolls the date, so a start of 23:30 gives an end of 00:30 the next day.
        owner.calendar.add(Calendar.HOUR_OF_DAY, 1);
        owner.fragment.setMeetEndTimes(
                owner.calendar.getTimeInMillis());
        MeetInfo endInfo = owner.fragment.meetInfo;
        if (endInfo != null)
            endInfo.endTime = owner.calendar.getTime();
    }

}
