package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.util.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;

public final class DateSetListener3 implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Date date;
    public final ScheduleMeetFragment2 fragment;

    public DateSetListener3(ScheduleMeetFragment2 scheduleMeetFragment, Calendar calendar, Date date) {
        this.fragment = scheduleMeetFragment;
        this.calendar = calendar;
        this.date = date;
    }

    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog, int i, int i2, int i3) {
        this.calendar.set(i, i2, i3);
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePicker = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(new ScheduleTimeSetListener(this), this.calendar.get(11), this.calendar.get(12), false);
        timePicker.setThemeDark(false);
        timePicker.setTimeInterval(1);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.date.getTime());
        if (DateFormatUtil.isSameDay(this.date.getTime(), this.calendar.getTimeInMillis())) {
            timePicker.setMinTime(instance.get(11), instance.get(12), instance.get(13));
        } else {
            timePicker.setMinTime(0, 0, 0);
        }
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
