package com.belrazo.binder.ui.profile;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * View side of the member profile screen. Success and failure results arrive through separate
 * methods.
 */
public interface MemberProfileView extends MvpView {
    // Show user profile page according to the given user object.
    void showMemberProfile(UserObject user);

    // update user units
    void showUnits(String units);

    void showSharedBinders(List<UserBinder> sharedBinders);

    /**
     * navigate to the chat window with same user and binder
     * @param binder
     * @param user
     */
    void navigateToChat(InviteesVO binder, UserObject user);

    /**
     * navigate to the audio call window with same user
     */
    void navigateToCall(UserObject user);

    void navigateToMeet();

    // Show the audio call progress dialog.
    void showAudioCallProgress();

    // Show the start meet progress dialog.
    void showStartMeetProgress();

    void showCallFailedAlert();

    // Lookup email callback
    void onLookupEmailSuccess(boolean exist);
    void onLookupEmailFailed(int errorCode);

    void onRemoveSuccess();

    /**
     * Opens a PBX call to the given extension for this user.
     */
    void navigateToPBXCall(UserObject user, String extNumber);
}
