/*
 * Handles the first step of setting a reminder. The chosen date is written into the shared
 * calendar, then a time picker opens at that calendar's hour and minute. The picker uses 24-hour
 * mode when the device does.
 */
package com.belrazo.binder.internal;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class RemindDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final AbsFlowDetailsFragment fragment;
    public final Calendar calendar;

    public RemindDatePickerListener(AbsFlowDetailsFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        AbsFlowDetailsFragment owner = this.fragment;
        Calendar settings = this.calendar;
        // Only year, month and day change here, so the calendar's existing hour and minute seed
        // the time picker. RemindTimeSetListener2 receives this listener.
        settings.set(year, month, day);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new RemindTimeSetListener2(this), settings.get(Calendar.HOUR_OF_DAY), settings.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(owner.getActivity()));
        dialog.vibrate(false);
        dialog.show(owner.getActivity().getSupportFragmentManager(), "REMIND_TIME_PICKER_DLG");

    }
}
