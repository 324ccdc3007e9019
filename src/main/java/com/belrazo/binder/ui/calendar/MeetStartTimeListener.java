/*
 * Receives the start time picked in the time dialog and sets hour and minute on the owner's
 * calendar. It then shows and stores that start, and an end one hour later.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.internal.ScheduleMeetDateListener;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class MeetStartTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ScheduleMeetDateListener owner;

    public MeetStartTimeListener(ScheduleMeetDateListener scheduleMeetDateListener) {
        this.owner = scheduleMeetDateListener;
    }

    @Override
    public final void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int millisecond) {
        this.owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.owner.calendar.set(Calendar.MINUTE, minute);
        this.owner.fragment.setMeetStartTimes(this.owner.calendar.getTimeInMillis());
        if (this.owner.fragment.mMeetInfo != null) {
            this.owner.fragment.mMeetInfo.startTime = this.owner.calendar.getTime();
        }
        // the end time defaults to one hour after the chosen start
        this.owner.calendar.add(Calendar.HOUR_OF_DAY, 1);
        // The add above moved the shared calendar itself, so it now holds the end time; for
        // example 23:30 becomes 00:30 of the next day, since Calendar.add carries into the date.
        this.owner.fragment.setMeetEndTimes(this.owner.calendar.getTimeInMillis());
        if (this.owner.fragment.mMeetInfo != null) {
            this.owner.fragment.mMeetInfo.endTime = this.owner.calendar.getTime();
        }
    }
}
