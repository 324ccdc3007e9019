package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.util.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;

public final class DateSetListener3 implements com.wdullaer.materialdatetimepicker.date.d_2 {
    public final Calendar calendar;
    public final Date date;
    public final ScheduleMeetFragment2 fragment;

    public DateSetListener3(ScheduleMeetFragment2 scheduleMeetFragment, Calendar calendar, Date date) {
        this.fragment = scheduleMeetFragment;
        this.calendar = calendar;
        this.date = date;
    }

    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.g_2 datePickerDialog, int i, int i2, int i3) {
        this.calendar.set(i, i2, i3);
        com.wdullaer.materialdatetimepicker.time.m_2 timePicker = com.wdullaer.materialdatetimepicker.time.m_2.K(new ScheduleTimeSetListener(this), this.calendar.get(11), this.calendar.get(12));
        timePicker.f1 = false;
        timePicker.R(1);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(this.date.getTime());
        if (DateFormatUtil.isSameDay(this.date.getTime(), this.calendar.getTimeInMillis())) {
            timePicker.O(instance.get(11), instance.get(12), instance.get(13));
        } else {
            timePicker.O(0, 0, 0);
        }
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
