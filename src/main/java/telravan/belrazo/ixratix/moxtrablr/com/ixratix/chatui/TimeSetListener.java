/*
 * Applies a picked time to the calendar held by DateSetListener and shows it as the start time. It
 * then shows an end time one hour later.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final DateSetListener owner;

    public TimeSetListener(final DateSetListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(final TimePickerDialog view, final int hour, final int minute, final int second) {

        // The picker's seconds are ignored, so the calendar keeps its existing seconds.
        this.owner.calendar.set(Calendar.HOUR_OF_DAY, hour);
        this.owner.calendar.set(Calendar.MINUTE, minute);
        this.owner.owner.startTimeText.setText(DateAndTime.getScheduleDateTimeFormat(this.owner.calendar.getTimeInMillis()));
        // Adding 60 minutes changes the shared calendar itself, which then holds the end time. For
        // example, 23:30 rolls over to 00:30 the next day.
        this.owner.calendar.add(Calendar.MINUTE, 60);
        this.owner.owner.endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(this.owner.calendar.getTimeInMillis()));
    }
}
