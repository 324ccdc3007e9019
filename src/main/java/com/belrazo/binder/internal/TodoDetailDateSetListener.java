package com.belrazo.binder.internal;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public final class TodoDetailDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TodoDetailFragment fragment;
    public final Calendar calendar;

    public TodoDetailDateSetListener(TodoDetailFragment todoDetailFragment, Calendar calendar) {
        this.fragment = todoDetailFragment;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePickerDialog datePickerDialog, int i, int i2, int i3) {
        // Calendar.set takes i2 as a zero-based month and keeps the hour, minute and second
        // already in the calendar. The caller's Calendar object is changed in place.
        this.calendar.set(i, i2, i3);
        this.fragment.mPresenter.setDueDate(this.calendar.getTimeInMillis());
    }
}
