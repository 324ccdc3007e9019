/*
 * Opens a date picker that starts on the date shown in the schedule fragment's start-time text and
 * allows only today or later. It passes the picked date to a DateSetListener that shares the same
 * Calendar.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class DatePickerClickListener2 implements View.OnClickListener {
    public final ScheduleDetailFragment fragment;

    public DatePickerClickListener2(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // DateAndTime turns the start text into epoch millis, so the dialog opens on the date
        // already shown rather than on today.
        calendar.setTime(new Date(DateAndTime.getLongCalDate(fragment.startTimeText.getText().toString())));
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DateSetListener(this.fragment, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(now);
        datePickerDialog.show(fragment.getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }
}
