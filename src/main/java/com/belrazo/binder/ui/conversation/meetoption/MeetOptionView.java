/*
 * Callbacks the meet-options presenter drives: the member list as a full set or as add, update and
 * delete deltas, the topic and editor visibility, navigation to a meet URL, and delivery of picked
 * invitees.
 */
package com.belrazo.binder.ui.conversation.meetoption;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface MeetOptionView extends MvpView {
    void setListItems(List<BinderMember> items);

    void notifyItemsAdded(List<BinderMember> items);

    void notifyItemsUpdated(List<BinderMember> items);

    void notifyItemsDeleted(List<BinderMember> items);

    void updateMeetTopic(String topic);

    void showEditorView(boolean visible);

    void navigateToMeet(String url);

    void onInviteDone(List<ContactItem> invitees);
}
