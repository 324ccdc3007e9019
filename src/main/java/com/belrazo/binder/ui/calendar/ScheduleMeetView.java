/*
 * Callbacks into the schedule screen: filling the form, reporting added or removed attendees,
 * closing, reporting the schedule outcome and adding a scheduled binder to the device calendar.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.MeetInfo;

import java.util.List;

public interface ScheduleMeetView extends MvpView {
    void updateUI(MeetInfo meetInfo, String topic);
    void notifyAttendeeItemsAdded(List<ContactItem> items);
    void notifyAttendeeItemsDeleted(List<ContactItem> items);
    void onClose();
    void onScheduleSuccess();
    void onScheduleFailed(int code, String message);
    void addToCalendar(UserBinder binder);
}
