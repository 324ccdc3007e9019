/*
 * Answers yes/no questions about which meeting and chat features the UI should offer, by combining
 * several independent sources: branding switches, plan capabilities from UserCapUtil, feature
 * toggles from Flaggr, the local MeetFlags customization, remote meet-tag integer flags, and the
 * config of a meet session controller looked up by name on each call. Every method is static and
 * stateless and reads these sources fresh, so a result can change between calls as a meeting
 * starts or its session config changes. Several methods build on others, such as auto-join VoIP on
 * VoIP, attendee video on video, and SMS invites on invites and the meet link.
 */
package com.belrazo.binder.sdk;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

public class MXUIFeatureConfig {

    /**
     * Builds the result by ANDing the user's plan capability, the meeting owner's capability (only
     * while a live meet is in progress), the branding switch and, when a session controller is
     * registered, its VoIP setting; the remote audio flag is applied last.
     */
    public static boolean hasVOIP() {
        boolean branding = Branding.getInstance().hasMeetVoIP();
        int remoteVoip = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasAudio;
        boolean allowByPlan = UserCapUtil.getAllowMeetVOIP();
        if (LiveMeetManager.isMeetInProgress()) {
            allowByPlan = allowByPlan && UserCapUtil.getMeetOwnerAllowMeetVOIP();
        }
        allowByPlan = allowByPlan && branding;
        // The controller is looked up by name on every call; a null result just leaves the value
        // unchanged, so with no session the plan and branding checks alone decide.
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            allowByPlan = allowByPlan && meetSession.getMeetSessionConfig().isVoIPEnabled();
        }
        // Remote flag rule shared by most methods here: 2 passes the local result through, 0 also
        // passes it, and any other value forces false; for example, with allowByPlan true, remote
        // 2 gives true, 0 gives true, 1 gives false.
        return (remoteVoip == 2) ? allowByPlan : (allowByPlan && remoteVoip == 0);
    }

    /**
     * The Flaggr disable toggle is checked first and wins over everything else; otherwise the
     * checks match hasVOIP, including reading the same remote hasAudio flag, so one remote value
     * gates both VoIP and telephony.
     */
    public static boolean hasTelephony() {
        if (Flaggr.getInstance().isEnabled(R.bool.disable_telephony)) {
            return false;
        }
        boolean branding = Branding.getInstance().hasMeetTelephony();
        int remoteFlag = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasAudio;
        boolean allowByPlan = UserCapUtil.getAllowMeetTelephony();
        if (LiveMeetManager.isMeetInProgress()) {
            allowByPlan = allowByPlan && UserCapUtil.getMeetOwnerAllowMeetTelephony();
        }
        allowByPlan = allowByPlan && branding;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            allowByPlan = allowByPlan && meetSession.getMeetSessionConfig().isTelephonyEnabled();
        }
        return (remoteFlag == 2) ? allowByPlan : (allowByPlan && remoteFlag == 0);
    }

    /**
     * Needs hasVOIP first; the branding value is a disable switch, so it is inverted before being
     * ANDed with the session's auto-join setting and the remote hasAutoJoinMeet flag.
     */
    public static boolean hasAutoJoinVOIP() {
        if (!hasVOIP()) {
            return false;
        }
        boolean disableAutoJoinMeetAudio = Branding.getInstance().disableAutoJoinMeetAudio();
        boolean withBranding = !disableAutoJoinMeetAudio;
        int remoteFlag = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasAutoJoinMeet;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            withBranding =
                    withBranding
                            && meetSession.getMeetSessionConfig().isAutoJoinVoIPEnabled();
        }
        return (remoteFlag == 2)
                ? withBranding : (withBranding && remoteFlag == 0);
    }

    /**
     * Unlike VoIP and telephony, video consults no plan or owner capability, only branding, the
     * session setting and the remote video flag.
     */
    public static boolean hasVideo() {
        boolean branding = Branding.getInstance().hasMeetVideo();
        int remoteFlag = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasVideo;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            branding = branding && meetSession.getMeetSessionConfig().isVideoEnabled();
        }
        return (remoteFlag == 2) ? branding : (branding && remoteFlag == 0);
    }

    public static boolean hasAutoStartVideo() {
        if (!hasVideo()) {
            return false;
        }
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        // A null lookup yields false here, so auto-start video needs a registered session
        // controller that enables it.
        return meetSession != null && meetSession.getMeetSessionConfig().isAutoStartVideoEnabled();
    }

    public static boolean hasAutoRecording() {
        if (!hasMeetRecording()) {
            return false;
        }
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        // Opposite default to hasAutoStartVideo: once recording is allowed, a null lookup yields
        // true.
        return meetSession == null || meetSession.getMeetSessionConfig().isRecordingEnabled();
    }

    /**
     * True only when recording is allowed, a session controller is found, and its config enables
     * auto recording; every other path falls through to false.
     */
    public static boolean isAutoRecordingEnabled() {
        if (hasMeetRecording()) {
            MeetSessionControllerImpl meetSession =
                    (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                            ActionListenerManager.getInstance(), "MeetSessionController");
            if (meetSession != null) {
                return meetSession.getMeetSessionConfig().isAutoRecordingEnabled();
            }
        }
        return false;
    }

    public static boolean hasAutoShareFile() {
        return false;
    }

    public static boolean hasAutoShareWhiteboard() {
        return false;
    }

    public static boolean hasShareScreen() {
        boolean branding = Branding.getInstance().hasScreenShare();
        int remoteFlag = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasSharing;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            branding = branding && meetSession.getMeetSessionConfig().isScreenShareEnabled();
        }
        return (remoteFlag == 2) ? branding : (branding && remoteFlag == 0);
    }

    public static boolean hasAutoStartDS() {
        if (!hasShareScreen()) {
            return false;
        }
        return false;
    }

    public static boolean hasDownload() {
        return true;
    }

    /**
     * Defaults to true when no session controller is found, then applies the usual remote flag
     * rule.
     */
    public static boolean hasInviteParticipant() {
        int remoteFlag =
                MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasInviteParticipants;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        boolean config = true;
        if (meetSession != null) {
            config = meetSession.getMeetSessionConfig().isInviteParticipantEnabled();
        }
        return (remoteFlag == 2) ? config : (config && remoteFlag == 0);
    }

    public static boolean hasInviteViaSMS() {
        if (!hasInviteParticipant()) {
            return false;
        }
        // SMS invites need three things at once: invites allowed, a meet link available, and the
        // local inviteViaSMS customization flag.
        boolean branding = hasMeetLink()
                && MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().inviteViaSMS;
        return branding;

    }

    public static boolean hasInviteForAttendee() {
        int remoteFlag =
                MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasInviteForAttendee;
        // Both branches compute the usual rule (2 passes, 0 passes, anything else blocks), applied
        // to invites being allowed together with the local inviteForAttendee flag.
        if (remoteFlag == 2) {
            return hasInviteParticipant()
                    && MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().inviteForAttendee;
        } else {
            return hasInviteParticipant()
                    && MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().inviteForAttendee
                    && remoteFlag == 0;
        }
    }

    /**
     * Missing session controller counts as allowed.
     */
    public static boolean isAddFilesEnable() {
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        return meetSession == null || meetSession.getMeetSessionConfig().isAddFileEnabled();
    }

    /**
     * Uses plan capability rather than branding, adds the owner's capability during a live meet,
     * and ignores any remote flag; with no session controller the capability result is returned as
     * is.
     */
    public static boolean hasMeetRecording() {
        boolean branding = UserCapUtil.getAllowMeetRecording();
        if (LiveMeetManager.isMeetInProgress()) {
            branding = branding && UserCapUtil.getMeetOwnerAllowMeetRecording();
        }
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            branding = branding && meetSession.getMeetSessionConfig().isRecordingEnabled();
        } else {
            return branding;
        }
        return branding;
    }

    public static boolean hasAnnotateOfParticipants() {
        int remoteFlag =
                MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().enableAttendeeAnnotate;
        boolean local =
                MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().enableAnnotateOfPartcipants;
        // Combines the local annotate customization flag with the remote attendee-annotate flag
        // under the usual 2/0 rule.
        return (remoteFlag == 2) ? local : (local && remoteFlag == 0);
    }

    public static boolean hasParticipantsList() {
        int remoteFlags =
                MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().participantPanelDisabled;
        boolean local =
                MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().participantPanelDisabled;
        // Both flags are "disabled" switches, so the local one is negated and the remote one
        // passes only at 0 or 2; for example, remote 0 with local false gives true, remote 2 with
        // local true gives false, and remote 1 gives false.
        return (remoteFlags == 2) ? (!local) : (remoteFlags == 0 && !local);
    }

    public static boolean hasImportFromAnotherBinder(ChatControllerImpl chatController) {
        boolean branding = Branding.getInstance().hasCopyMoveToAnotherBinder();
        // A null controller or a null chat config both count as allowed, so only an explicit
        // config setting can block the import; branding must still allow it.
        boolean chatAllowed =
                chatController == null || chatController.getChatConfig() == null
                        || chatController.getChatConfig().isImportFromOtherChatEnabled();
        return branding && chatAllowed;

    }

    public static boolean hasBinderDuplicationOption() {
        return true;
    }

    public static boolean hasOnLineIndicator() {
        return Branding.getInstance().hasOnLineIndicator();
    }

    public static boolean hasAddFileMore() {
        return true;
    }

    /**
     * Defaults to true; a found session's setting replaces it.
     */
    public static boolean hasClipMeetScreen() {
        boolean result = true;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = meetSession.getMeetSessionConfig().isClipMeetScreenEnabled();
        }
        return result;
    }

    public static boolean hasMeetLink() {
        boolean result = MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().meetLinkEnabled;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            // The session setting replaces the local meetLinkEnabled flag instead of being ANDed
            // with it, so a session that enables links overrides a local false.
            result = meetSession.getMeetSessionConfig().isMeetLinkEnabled();
        }
        return result;
    }

    /**
     * Defaults to true; a found session's setting replaces it.
     */
    public static boolean hasMeetID() {
        boolean result = true;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = meetSession.getMeetSessionConfig().isMeetIDEnabled();
        }
        return result;
    }

    public static boolean hasUnmuteForAttendee() {
        // Uses a different rule from the 2/0 pattern: only a remote value of 1 blocks, so 0, 2 or
        // any other value allow it.
        boolean result =
                MXUIMeetTagConfig.getInstance()
                        .getRemoteMeetTagFlags().hasUnmuteForAttendee != 1;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = result && meetSession.getMeetSessionConfig().isUnmuteByAttendeeEnabled();
        }
        return result;
    }

    public static boolean hasVideoForAttendee() {
        if (!hasVideo()) {
            return false;
        }
        // Requires video first, then applies the same "only 1 blocks" remote rule together with
        // the session's attendee-camera setting.
        boolean result =
                MXUIMeetTagConfig.getInstance()
                        .getRemoteMeetTagFlags().hasVideoForAttendee != 1;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = result && meetSession.getMeetSessionConfig().isActivateCameraByAttendeeEnabled();
        }
        return result;
    }

    public static boolean hasUnMuteAttendeeForHost() {
        boolean result =
                MXUIMeetTagConfig.getInstance()
                        .getRemoteMeetTagFlags().unMuteAttendeeForHost == 0;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = result && meetSession.getMeetSessionConfig().isUnmuteByHostEnabled();
        }
        return result;
    }

    public static boolean hasUnMuteAttendeeForPresenter() {
        // Same strict rule as the host variant: only remote value 0 allows it, then the session's
        // presenter setting must also agree.
        boolean result =
                MXUIMeetTagConfig.getInstance()
                        .getRemoteMeetTagFlags().unMuteAttendeeForPresenter == 0;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = result && meetSession.getMeetSessionConfig().isUnmuteByPresenterEnabled();
        }
        return result;
    }

    public static boolean joinMeetWithMuted() {
        // True only when the remote flag is 0 and, if a session controller is found, its
        // attendee-join-muted setting is on.
        boolean result = MXUIMeetTagConfig.getInstance()
                .getRemoteMeetTagFlags().attendeeJoinMeetMuted == 0;
        MeetSessionControllerImpl meetSession =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(
                        ActionListenerManager.getInstance(), "MeetSessionController");
        if (meetSession != null) {
            result = result && meetSession.getMeetSessionConfig().isAttendeeJoinVoIPMutedEnabled();
        }
        return result;
    }

    public static boolean hasSaveMeetFile() {
        // Decided only by the Flaggr resource toggle.
        return Flaggr.getInstance().isEnabled(R.bool.enable_show_meet_save_file);
    }

    public static boolean hasShareDocument() {
        int remoteFlag = MXUIMeetTagConfig.getInstance().getRemoteMeetTagFlags().hasSharingFiles;

        // Both branches apply the usual 2/0 remote rule to the local shareDocumentEnabled flag
        // combined with isAddFilesEnable.
        if (remoteFlag == 2) {
            return MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().shareDocumentEnabled
                    && isAddFilesEnable();
        } else {
            return MXUIFeatureCustomizeConfigure.getInstance().getMeetFlags().shareDocumentEnabled
                    && remoteFlag == 0 && isAddFilesEnable();
        }
    }

}
