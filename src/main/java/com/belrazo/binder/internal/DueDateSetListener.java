package com.belrazo.binder.internal;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public final class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BoardView boardView;
    public final Calendar calendar;

    public DueDateSetListener(BoardView boardView, Calendar calendar) {
        this.boardView = boardView;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Month is zero-based, as Calendar expects; hour and minute keep the calendar's existing
        // values.
        calendar.set(year, month, day);
        // The due date is set only while a presenter is attached.
        if (BoardView.presenterFrom(boardView) != null) {
            ((BasePresenter) BoardView.presenterBy(boardView)).setDueDate(calendar.getTimeInMillis());
        }
    }
}
