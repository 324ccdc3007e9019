/*
 * Receives the Calendar chosen in a date picker and writes it into the search fragment's end-date
 * field, both as text and as the stored toTime value.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DatePickerCallback implements ApiCallback {
    public final BaseSearchFragment picker;

    public DatePickerCallback(BaseSearchFragment baseSearchFragment) {
        this.picker = baseSearchFragment;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result must be a Calendar, or the cast throws ClassCastException.
        Calendar calendar = (Calendar) result;
        // Year is four digits, and month and day are zero-padded to two, in the device's default
        // time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        this.picker.toTimeView.setText(date);
        this.picker.toTime = calendar;
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
