/*
 * Display contract for starting or joining a meet. It shows progress, errors and alerts, and holds
 * attendee contact items that are either set in full or appended. It shows the meet room URL,
 * reports join success or failure, and can move to a meet, a call or a waiting room, or close.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface MeetJoinView extends MvpView {
    void showStartMeetProgress();

    void showAudioCallProgress();

    void navigateToMeet();

    void navigateToCall(UserObject user);

    void setAttendeeItems(List<ContactItem> itemList);

    void notifyAttendeeItemsAdded(List<ContactItem> contactItems);

    void showError(int errCode, String errMessage);

    void showAlert();

    void onClose();

    void showMeetRoomUrl(String url);

    void onMeetJoinFailed(int errCode, String errMessage);

    void onMeetJoinSuccess();

    void enterWaitingRoom(BinderObject binderObject, String title);
}
