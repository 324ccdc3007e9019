/*
 * Receives the time picked after DateSetListener3's date. It writes the hour and minute into the
 * shared calendar and shows the formatted result in the fragment's endTimeText.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import java.util.Calendar;

public final class ScheduleTimeSetListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
    public final DateSetListener3 dateSetListener;

    public ScheduleTimeSetListener(DateSetListener3 dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    public final void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second) {
        // The picker's second is ignored, so the calendar keeps its earlier seconds and
        // milliseconds.
        this.dateSetListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.dateSetListener.calendar.set(Calendar.MINUTE, minute);
        this.dateSetListener.fragment.endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(this.dateSetListener.calendar.getTimeInMillis()));
    }
}
