/*
 * Wraps a MeetSession so it can supply the meeting screen and hold the host app's UI action
 * listeners and config for it. When the session is non-null, the constructor registers this
 * controller with ActionListenerManager under the meet id that LiveMeetManager holds at that
 * moment, keyed "MeetSessionController", so other code can look it up. cleanup() clears the
 * listeners, the config and that registration, but only once no meet is in progress.
 * createMeetFragment() returns an audio-call fragment when MXAudioCallManager has a call session,
 * and a live-meet fragment otherwise. checkup() forwards to the session so that a cleaned-up
 * session can register itself again.
 */
package com.belrazo.sdk.meet.impl;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.LiveMeetFragment;
import com.belrazo.binder.ui.call.mxaudio.AudioCallFragment;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.controller.MeetSessionController;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.util.Log;

public class MeetSessionControllerImpl implements MeetSessionController {
    public final MeetSession meetSession;
    public ActionListener inviteMemberActionListener;
    public ActionListener memberProfileActionListener;
    public ActionListener endOrLeaveMeetActionListener;
    public ActionListener switchToNormalViewActionListener;
    public ActionListener switchToFloatingViewActionListener;
    public MeetSessionConfig meetSessionConfig;
    public ActionListener addSharingFilesActionListener;
    public ActionListener twoFactorActionListener;
    public ActionListener moreFilesActionListener;
    /**
     * The meet id captured at construction. cleanup removes the registration under this same key,
     * even if LiveMeetManager's current id has changed since. It stays null when the session is
     * null.
     */
    private String registeredMeetId;

    public MeetSessionControllerImpl(MeetSession meetSession) {
        this.meetSession = meetSession;
        if (meetSession != null) {
            registeredMeetId = LiveMeetManager.getInst().getMeetId();
            ActionListenerManager.getInstance()
                    .putObject(registeredMeetId, "MeetSessionController", this);
        }
    }

    /**
     * Assumes the session is a MeetSessionImpl. Any other MeetSession implementation makes the
     * cast throw ClassCastException.
     */
    public void checkup() {
        if (this.meetSession != null) {
            ((MeetSessionImpl) meetSession).checkup();
        }
    }
    @Override
    public void cleanup() {
        // While a meet is still in progress this whole method does nothing, so the listeners, the
        // config and the registration all survive. It has to be called again after the meet ends
        // to clear them.
        if (!LiveMeetManager.isMeetInProgress()) {
            setEndOrLeaveMeetActionListener(null);
            setInviteMemberActionListener(null);
            setMemberProfileActionListener(null);
            setSwitchToNormalViewActionListener(null);
            setSwitchToFloatingViewActionListener(null);
            setMeetSessionConfig(null);
            setAddSharingFilesActionListener(null);
            set2FAActionListener(null);
            setMoreFilesActionListener(null);
            // Only a non-null session led to registration in the constructor, so only then is
            // there an entry to remove.
            if (meetSession != null) {
                ActionListenerManager.getInstance().removeObject(registeredMeetId, "MeetSessionController");
            }
        }
    }

    @Override
    public Fragment createMeetFragment() {
        Log.i("MeetSessionControllerImpl", "createMeetFragment() called");
        Fragment fragment = null;
        if (meetSession == null) {
            Log.e("MeetSessionControllerImpl", "meetSession can not be null, maybe you create MeetSessionController with null!!!");
            return null;
        }
        // 如果是 AudioCall，则使用 AudioCallFragment
        if (MXAudioCallManager.getInstance().getCallSession() != null) {
            Log.i("MeetSessionControllerImpl", "createMeetFragment: it is audio call");
            // Navigator may already hold a fragment at index 0. A new AudioCallFragment is created
            // only when it returns null.
            fragment = Navigator.getNavigatorFragment(0);
            if (fragment == null) {
                fragment = new AudioCallFragment();
            }
        } else {
            // Same reuse rule with index 1, falling back to a new LiveMeetFragment.
            fragment = Navigator.getNavigatorFragment(1);
            if (fragment == null) {
                fragment = new LiveMeetFragment();
            }
        }
        return fragment;
    }

    public ActionListener<Void> getEndOrLeaveMeetActionListener() {
        return endOrLeaveMeetActionListener;
    }

    public ActionListener<Void> getInviteMemberActionListener() {
        return inviteMemberActionListener;
    }

    @Override
    public MeetSession getMeetSession() {
        return meetSession;
    }

    public ActionListener<User> getMemberProfileActionListener() {
        return memberProfileActionListener;
    }

    public ActionListener<Void> getMoreFilesActionListener() {
        return moreFilesActionListener;
    }

    public ActionListener<Void> getSwitchToFloatingViewActionListener() {
        return switchToFloatingViewActionListener;
    }

    public ActionListener<Void> getSwitchToNormalViewActionListener() {
        return switchToNormalViewActionListener;
    }

    @Override
    public void set2FAActionListener(ActionListener<ApiCallback<Boolean>> listener) {
        this.twoFactorActionListener = listener;
    }

    public ActionListener<ApiCallback<Boolean>> get2FAActionListener() {
        return twoFactorActionListener;
    }

    @Override
    public void setAddSharingFilesActionListener(ActionListener<Void> listener) {
        this.addSharingFilesActionListener = listener;
    }

    public ActionListener<Void> getAddSharingFilesActionListener() {
        return addSharingFilesActionListener;
    }

    @Override
    public void setEndOrLeaveMeetActionListener(ActionListener<Void> listener) {
        this.endOrLeaveMeetActionListener = listener;
    }

    @Override
    public void setInviteMemberActionListener(ActionListener<Void> listener) {
        this.inviteMemberActionListener = listener;
    }

    @Override
    public void setMeetSessionConfig(MeetSessionConfig config) {
        this.meetSessionConfig = config;
    }

    /**
     * Never returns null. With no config set, each call builds a new default MeetSessionConfig, so
     * changes made to that returned object are not kept. Call setMeetSessionConfig to keep a
     * config.
     */
    public MeetSessionConfig getMeetSessionConfig() {
        if (meetSessionConfig == null) {
            return new MeetSessionConfig();
        }
        return meetSessionConfig;
    }

    @Override
    public void setMemberProfileActionListener(ActionListener<User> listener) {
        this.memberProfileActionListener = listener;
    }

    @Override
    public void setMoreFilesActionListener(ActionListener<Void> listener) {
        this.moreFilesActionListener = listener;
    }

    @Override
    public void setSwitchToFloatingViewActionListener(ActionListener<Void> listener) {
        this.switchToFloatingViewActionListener = listener;
    }

    @Override
    public void setSwitchToNormalViewActionListener(ActionListener<Void> listener) {
        this.switchToNormalViewActionListener = listener;
    }
}
