/*
 * Opens a date picker for the end of a schedule range. The picker starts on the date parsed from
 * endTimeText, cannot go earlier than the date parsed from startTimeText, and passes the choice to
 * DateSetListener2 together with the end Calendar and start Date.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class DateRangeClickListener implements View.OnClickListener {

    public final ScheduleDetailFragment fragment;
    public DateRangeClickListener(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ScheduleDetailFragment fragment = this.fragment;

        // Both bounds are parsed from the displayed text through DateAndTime.getLongCalDate, so
        // the two fields must hold text in a format it can parse.
        Date startDate = new Date(DateAndTime.getLongCalDate(fragment.startTimeText.getText().toString()));
        Date endDate = new Date(DateAndTime.getLongCalDate(fragment.endTimeText.getText().toString()));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DateSetListener2(fragment, endCalendar, startDate), endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(startDate.getTime());
        // Days before the start date are disabled, so the picked end cannot come before the start.
        datePickerDialog.setMinDate(minCalendar);
        datePickerDialog.show(fragment.getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }
}
