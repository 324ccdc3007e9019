package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Hands the picked day, as a Calendar, to the search fragment's callback.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ApiCallback callback;

    public DateSetListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        if (callback != null) {
            callback.onCompleted(calendar);
        }
    }
}
