/*
 * Applies the chosen time to the reminder calendar held by the date listener. When the details
 * fragment has a presenter, the result is saved as the reminder time in milliseconds.
 */
package com.belrazo.binder.internal;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public final class RemindTimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
  public final RemindDatePickerListener owner;

  public RemindTimeSetListener2(RemindDatePickerListener listener) {
    owner = listener;
  }


  @Override
  public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
    // Only the hour and minute change. The date and seconds already in the calendar are kept, and
    // the picker's second is ignored.
    owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    owner.calendar.set(Calendar.MINUTE, minute);
    if (AbsFlowDetailsFragment.presenterFor(owner.fragment) != null) {
      ((FlowDetailsPresenter) AbsFlowDetailsFragment.presenterOf(owner.fragment)).setRemindMe(owner.calendar.getTimeInMillis());
    }
  }
}
