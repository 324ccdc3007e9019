/*
 * Fills a search fragment's from and to date fields when a calendar result arrives. The from date
 * is the picked day. The to date is thirty days later, capped at the stored maximum. Both dates
 * are shown as yyyy-MM-dd text and also stored on the fragment as separate Calendar objects.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.common.ApiCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateRangeCallback implements ApiCallback<Calendar> {
    public final Calendar maxDate;
    public final BaseSearchFragment picker;

    public DateRangeCallback(BaseSearchFragment baseSearchFragment, Calendar calendar) {
        this.picker = baseSearchFragment;
        this.maxDate = calendar;
    }

    /**
     * Errors are ignored, so both fields keep their previous values.
     */
    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String message) {
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.picker.fromTimeView.setText(simpleDateFormat.format(calendar.getTime()));
        // Cloned before add() moves the picked calendar forward.
        this.picker.fromTime = (Calendar) calendar.clone();
        calendar.add(Calendar.DAY_OF_YEAR, 30);
        // Example: picking Jan 10 with a maximum of Jan 25 gives Jan 25, while a maximum of Mar 1
        // gives Feb 9.
        Calendar toDate = calendar.getTimeInMillis() > this.maxDate.getTimeInMillis() ? this.maxDate : calendar;
        this.picker.toTimeView.setText(simpleDateFormat.format(toDate.getTime()));
        // Cloned so the fragment does not keep a reference to the shared maxDate or to the
        // caller's calendar.
        this.picker.toTime = (Calendar) toDate.clone();
    }
}
