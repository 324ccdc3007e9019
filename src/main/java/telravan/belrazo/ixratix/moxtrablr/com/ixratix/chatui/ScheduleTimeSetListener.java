package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class ScheduleTimeSetListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
    public final DateSetListener3 dateSetListener;

    public ScheduleTimeSetListener(DateSetListener3 dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    /**
     * Writes the hour of day (11) and minute (12) into the calendar shared with DateSetListener3,
     * and ignores the seconds argument. The combined date and time is shown in endTimeText.
     */
    public final void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog, int i, int i2, int i3) {
        this.dateSetListener.calendar.set(11, i);
        this.dateSetListener.calendar.set(12, i2);
        this.dateSetListener.fragment.endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(this.dateSetListener.calendar.getTimeInMillis()));
    }
}
