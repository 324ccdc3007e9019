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

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String message) {
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(Calendar calendar) {
        Calendar calendar2 = calendar;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.picker.fromTimeView.setText(simpleDateFormat.format(calendar2.getTime()));
        // Cloned before add() moves the picked calendar forward.
        this.picker.fromTime = (Calendar) calendar2.clone();
        calendar2.add(Calendar.DAY_OF_YEAR, 30);
        Calendar calendar3 = calendar2.getTimeInMillis() > this.maxDate.getTimeInMillis() ? this.maxDate : calendar2;
        this.picker.toTimeView.setText(simpleDateFormat.format(calendar3.getTime()));
        this.picker.toTime = (Calendar) calendar3.clone();
    }
}
