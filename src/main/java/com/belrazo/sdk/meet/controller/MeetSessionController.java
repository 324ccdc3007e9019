package com.belrazo.sdk.meet.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.MeetSession;

/**
 * Drives one meet session's UI. Each setter below registers the handler for a single action, and
 * the meet view itself comes from createMeetFragment.
 */
public interface MeetSessionController extends BaseController {
    /**
     * Sets the meet session config.
     *
     * @param config
     */
    void setMeetSessionConfig(MeetSessionConfig config);

    /**
     * set the listener for End/Leave meet button in meet session
     *
     * @param endOrLeaveMeetActionListener
     */
    void setEndOrLeaveMeetActionListener(ActionListener<Void> endOrLeaveMeetActionListener);

    /**
     * set the listener for invite members button in meet session
     *
     * @param inviteMemberActionListener
     */
    void setInviteMemberActionListener(ActionListener<Void> inviteMemberActionListener);

    /**
     * set the listener for add sharing files in meet session
     *
     * @param addSharingFilesActionListener
     */
    void setAddSharingFilesActionListener(ActionListener<Void> addSharingFilesActionListener);

    /**
     * set the listener for switch to normal view button in meet session
     *
     * @param switchToNormalViewActionListener
     */
    void setSwitchToNormalViewActionListener(ActionListener<Void> switchToNormalViewActionListener);

    /**
     * set the listener for switch to floating view button in meet session
     *
     * @param switchToFloatingViewActionListener
     */
    void setSwitchToFloatingViewActionListener(ActionListener<Void> switchToFloatingViewActionListener);

    /***
     * set the listener for 2fa of start/join meeting
     * @param twoFAActionListener
     */
    public void set2FAActionListener(ActionListener<ApiCallback<Boolean>> twoFAActionListener);

    /**
     * set the listener for viewing member profile
     *
     * @param memberProfileActionListener
     */
    public void setMemberProfileActionListener(ActionListener<User> memberProfileActionListener);

    /**
     * set the listener for more files button in meet session
     *
     * @param moreFilesActionListener
     */
    void setMoreFilesActionListener(ActionListener<Void> moreFilesActionListener);

    /**
     * create the meet session fragment
     *
     * @return fragment created
     */
    Fragment createMeetFragment();

    /**
     * get the current meet session
     *
     * @return meet session
     */
    MeetSession getMeetSession();

}
