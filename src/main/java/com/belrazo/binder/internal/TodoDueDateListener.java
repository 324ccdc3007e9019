/*
 * After a due date is picked, sets that date on the shared Calendar and opens a time picker seeded
 * with the calendar's current hour and minute. The chosen time then goes to RemindTimeSetListener,
 * which is built around this object.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class TodoDueDateListener implements DatePickerDialog.OnDateSetListener {
    public final TodoDetailFragment fragment;
    public final Calendar calendar;

    public TodoDueDateListener(TodoDetailFragment todoDetailFragment, Calendar calendar) {
        this.fragment = todoDetailFragment;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change, so the calendar keeps its existing time of day.
        // monthOfYear goes straight into Calendar.set, which counts months from 0.
        this.calendar.set(year, monthOfYear, dayOfMonth);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The 24-hour format
        // follows the device setting of the fragment's activity.
        TimePickerDialog timePicker = TimePickerDialog.newInstance(new RemindTimeSetListener(this), this.calendar.get(11), this.calendar.get(12), android.text.format.DateFormat.is24HourFormat(this.fragment.getActivity()));
        timePicker.vibrate(false);
        // The fragment's activity must still exist here, since its fragment manager hosts the
        // dialog.
        timePicker.show(this.fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
    }
}
