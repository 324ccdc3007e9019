/*
 * Opens a date picker for the schedule form when its view is clicked. Any open soft keyboard is
 * hidden first. The fragment's start-time text is then turned into milliseconds by
 * DateAndTime.getLongCalDate and loaded into a Calendar. That Calendar preselects the dialog's
 * year, month and day, and is also handed to DatePickerDateSetListener along with the fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public final class DatePickerClickListener implements View.OnClickListener {
    public final ScheduleMeetFragment2 fragment;

    public DatePickerClickListener(ScheduleMeetFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * This function used to show the date picker.
     *
     * @param v for the view
     */
    @Override
    public final void onClick(View v) {
        Context cntxt = v.getContext();
        fragment.getActivity().getApplicationContext();
        InputMethodManager imm = (InputMethodManager) cntxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        Calendar now = Calendar.getInstance();
        Calendar defaultSelected = Calendar.getInstance();
        String time = fragment.startTimeText.getText().toString();
        // The picker opens on the date already shown in startTimeText rather than on today.
        long aLong = DateAndTime.getLongCalDate(time);
        defaultSelected.setTime(new Date(aLong));

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDateSetListener(fragment, defaultSelected),
                defaultSelected.get(Calendar.YEAR), defaultSelected.get(Calendar.MONTH),
                defaultSelected.get(Calendar.DAY_OF_MONTH)
        );
        // now is taken at click time, so days before the current date cannot be picked.
        dpd.setMinDate(now);
        dpd.show(fragment.getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }
}
