package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import java.util.Calendar;

/**
 * Applies the picked time to the shared calendar of DatePickerDateSetListener and shows it as the
 * meet's start. It then fills the end field one hour later. Seconds from the picker are ignored.
 */
public final class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener
{
    public final DatePickerDateSetListener holder;

    public TimeSetListener2(DatePickerDateSetListener datePickerDateSetListener)
    {
        holder = datePickerDateSetListener;
    }

    @Override
    public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second)
    {
        holder.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        holder.calendar.set(Calendar.MINUTE, minute);
        holder.fragment.startTimeText.setText(DateAndTime.getScheduleDateTimeFormat(holder.calendar.getTimeInMillis()));
        // This moves the shared calendar itself forward, so afterwards it holds the end time; for
        // example, a start of 23:30 shows an end of 00:30 on the next day.
        holder.calendar.add(Calendar.MINUTE, 60);
        holder.fragment.endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(holder.calendar.getTimeInMillis()));
    }
}
