/*
 * Finishes a date-then-time pick by writing the chosen hour and minute into the calendar held by a
 * DateSetListener2. It then shows the result, formatted by DateAndTime, in the fragment's end-time
 * field.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class TimePickerTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DateSetListener2 holder;

    public TimePickerTimeSetListener(DateSetListener2 listener) {
        holder = listener;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Only hour and minute are written; the calendar's seconds stay as they were.
        holder.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        holder.calendar.set(Calendar.MINUTE, minute);
        holder.fragment.endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(holder.calendar.getTimeInMillis()));
    }

}
