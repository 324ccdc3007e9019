/*
 * Applies a picked hour and minute to the owner's calendar, then passes the resulting millis to
 * the fragment's setMeetEndTimes. It also copies the time into meetInfo.endTime when meetInfo
 * exists.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.vo.MeetInfo;

import java.util.Calendar;

public final class MeetTimeSetListener implements com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
  public final DateSetCallback owner;

  public MeetTimeSetListener(DateSetCallback callback) {
    this.owner = callback;
  }

  @Override
  public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
    // The picked second is ignored, and the calendar's seconds keep their previous value.
    this.owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    this.owner.calendar.set(Calendar.MINUTE, minute);
    this.owner.fragment.setMeetEndTimes(this.owner.calendar.getTimeInMillis());
    MeetInfo meetInfo = owner.fragment.meetInfo;
    if (meetInfo != null) {
      meetInfo.endTime = owner.calendar.getTime();
    }
  }
}
