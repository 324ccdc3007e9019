/*
 * Presenter contract for the schedule screen, bound to ScheduleMeetView; schedule takes the meet
 * details and attendees plus a binder and member list.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.vo.MeetInfo;

import java.util.List;

public interface ScheduleMeetPresenter extends MvpPresenter<ScheduleMeetView, Long> {
    void schedule(MeetInfo meetInfo, List<ContactItem> attendees, UserBinder binder, List<BinderMember> memberList);
}
