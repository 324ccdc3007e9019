/*
 * View contract for a participants screen that shows attendees, appends newly added contacts, and
 * closes.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface MeetParticipantsView extends MvpView {
    void showAttendeeList(List<BinderMember> attendees);

    void notifyAttendeeItemsAdded(List<ContactItem> contactItems);

    void onClose();
}
