/*
 * Copies the hour and minute picked in a time picker into the owner's shared calendar. It then
 * passes the result in milliseconds to the to-do detail presenter as the remind-me time.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.detail.TodoDetailPresenter;

public final class RemindTimeSetListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
    public final TodoDueDateListener owner;

    public RemindTimeSetListener(TodoDueDateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hour, int minute, int second) {
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The date and seconds keep
        // whatever the calendar already held.
        owner.calendar.set(11, hour);
        owner.calendar.set(12, minute);
        TodoDetailPresenter todoDetailPresenter = owner.fragment.mPresenter;
        TodoDueDateListener todoDueDateListener = owner;
        todoDetailPresenter.setRemindMe(todoDueDateListener.calendar.getTimeInMillis());
    }
}
