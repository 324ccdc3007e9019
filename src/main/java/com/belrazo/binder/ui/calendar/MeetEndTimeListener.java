/*
 * Receives the end time picked in the time dialog: it sets hour and minute on the owner's
 * calendar, redraws the fragment's end label from that calendar and, once the fragment has its
 * MeetInfo, stores the result as endTime. Seconds, milliseconds and the date keep whatever the
 * calendar already held.
 */
package com.belrazo.binder.ui.calendar;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class MeetEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ScheduleMeetDateSetListener owner;

    public MeetEndTimeListener(ScheduleMeetDateSetListener scheduleMeetDateSetListener) {
        this.owner = scheduleMeetDateSetListener;
    }

    @Override
    public final void onTimeSet(TimePickerDialog timePickerDialog, int hourOfDay, int minute, int millisecond) {
        this.owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.owner.calendar.set(Calendar.MINUTE, minute);
        this.owner.fragment.setMeetEndTimes(this.owner.calendar.getTimeInMillis());
        if (this.owner.fragment.mMeetInfo != null) {
            this.owner.fragment.mMeetInfo.endTime = this.owner.calendar.getTime();
        }
    }
}
