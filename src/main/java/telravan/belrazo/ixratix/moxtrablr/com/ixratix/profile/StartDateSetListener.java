/*
 * Date picker listener that formats the picked year, month and day as a calendar local date-time
 * string and puts it in the fragment's start-time field. It then asks the fragment to refresh its
 * state.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final OutOfOfficeFragment fragment;

    public StartDateSetListener(OutOfOfficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String dateText = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.ymdToDate(year, monthOfYear, dayOfMonth));
        this.fragment.startTime.setText(dateText);
        this.fragment.refreshState();
    }
}
