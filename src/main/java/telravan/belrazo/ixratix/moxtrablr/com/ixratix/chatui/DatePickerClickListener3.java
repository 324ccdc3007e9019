/*
 * Hides the soft keyboard and opens a date picker for the host fragment's end date when a view is
 * clicked. The picker opens on the date in the end text field and has its lower bound set from the
 * start text field. The chosen date goes to a DateSetListener3 built with the host, the calendar
 * and the start date.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;
import java.util.Date;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class DatePickerClickListener3 implements View.OnClickListener {
    public final ScheduleMeetFragment2 fragment;

    public DatePickerClickListener3(ScheduleMeetFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        this.fragment.getActivity().getApplicationContext();
        // The clicked view's window token is used to hide the keyboard before the dialog appears;
        // if no manager is returned, this step is skipped.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        ScheduleMeetFragment2 host = this.fragment;
        String dateText = host.startTimeText.getText().toString();
        // Both fields are parsed into epoch milliseconds by DateAndTime.getLongCalDate, so their
        // text must be in the form that method reads.
        long millis = DateAndTime.getLongCalDate(dateText);
        Date startDate = new Date(millis);
        dateText = host.endTimeText.getText().toString();
        millis = DateAndTime.getLongCalDate(dateText);
        Date selectedDate = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        // The same calendar is given to the listener and supplies the dialog's initial year, month
        // and day, with the zero-based Calendar.MONTH passed unchanged.
        calendar.setTime(selectedDate);
        DateSetListener3 listener = new DateSetListener3(host, calendar, startDate);
        DatePickerDialog dialog = DatePickerDialog.newInstance(listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker must not allow dates before the start date
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(startDate.getTime());
        dialog.setMinDate(minDate);
        dialog.show(host.getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }
}
