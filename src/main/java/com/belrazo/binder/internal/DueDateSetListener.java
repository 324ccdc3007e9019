/*
 * Takes the date chosen in a date picker dialog, writes it into the shared calendar, and gives
 * that calendar's time in milliseconds to the details fragment's presenter as the due date.
 */
package com.belrazo.binder.internal;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public final class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AbsFlowDetailsFragment boardView;
    public final Calendar calendar;

    public DueDateSetListener(AbsFlowDetailsFragment boardView, Calendar calendar) {
        this.boardView = boardView;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Only year, month and day are set, so the calendar's time of day carries over into the
        // due date.
        calendar.set(year, month, day);
        // The presenter is told only when the fragment has one; otherwise the picked date stays in
        // the calendar alone.
        if (AbsFlowDetailsFragment.presenterFrom(boardView) != null) {
            ((FlowDetailsPresenter) AbsFlowDetailsFragment.presenterBy(boardView)).setDueDate(calendar.getTimeInMillis());
        }
    }
}
