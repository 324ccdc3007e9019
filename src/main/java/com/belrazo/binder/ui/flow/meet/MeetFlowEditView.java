/*
 * View contract the edit presenter drives: it redraws from a UserBinder with a writability flag,
 * shows meet info and attendees, appends newly added contacts, closes, and adds the meet to a
 * calendar.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.vo.MeetInfo;

import java.util.List;

public interface MeetFlowEditView extends MvpView {
    void updateUI(UserBinder meet, boolean isWritable);

    void updateEvent(MeetInfo meetInfo, boolean addAttendee);

    void showAttendeeList(List<BinderMember> participant);

    void notifyAttendeeItemsAdded(List<ContactItem> item);

    void onClose();

    void addToCalendar(UserBinder meet);
}
