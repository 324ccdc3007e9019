/*
 * Adapts the date picker's date-set event to an MEPInteractor.Callback by turning the chosen year,
 * month and day into a Calendar and passing it to onCompleted.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import java.util.Calendar;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

public final class DateSetListener
        implements DatePickerDialog.OnDateSetListener {
    public final MEPInteractor.Callback callback;

    public DateSetListener(MEPInteractor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        Calendar result = Calendar.getInstance();
        // Hour and minute become 0, but seconds and milliseconds keep the current time's values
        // from getInstance. Month is the zero-based Calendar month, passed through unchanged.
        result.set(year, month, day, 0 , 0);
        callback.onCompleted(result);
    }
}
