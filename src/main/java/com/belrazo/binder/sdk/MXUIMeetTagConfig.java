/*
 * Turns meeting feature settings into three-state flags (enabled, disabled, not set) for the UI to
 * read. While a meeting is in progress, getRemoteMeetTagFlags reads each tag's string value
 * through LiveMeetManager and compares it with the value that counts as enabled. Otherwise
 * getLocalMeetTagFlags derives flags from the session controller's configuration. The singleton is
 * created on first use and dropped by cleanup. The remote flags object is cached in a field and
 * overwritten on every call, while the local path builds a new object each time.
 */
package com.belrazo.binder.sdk;

import android.text.TextUtils;

import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.controller.MeetSessionConfig;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;

public class MXUIMeetTagConfig {

    public static final String TAG_DEFAULT_VALUE_ZERO = "0";
    public static final String TAG_DEFAULT_VALUE_ONE = "1";
    public MeetTagsFlags meetTagFlags;

    public static final String DISABLE_VIDEO_FOR_ATTENDEE = "MEET_ATTENDEE_WITHOUT_VIDEO";
    public static final String DISABLE_ATTENDEE_ANNOTATE = "MEET_ATTENDEE_WITHOUT_ANNOTATE";
    public static final String HIDE_SHARING = "MEET_WITHOUT_SHARING";
    public static final String HIDE_INVITE = "MEET_WITHOUT_INVITE";
    public static final String HIDE_VIDEO = "MEET_WITHOUT_VIDEO";
    public static final String HIDE_SHARING_FILE = "MEET_WITHOUT_SHARE_FILE";
    public static final String HIDE_ATTENDEE_INVITE = "MEET_ATTENDEE_WITHOUT_INVITE";
    public static final String HIDE_AUDIO = "MEET_WITHOUT_AUDIO";
    public static final String HIDE_PARTICIPANT = "MEET_WITHOUT_PARTICIPANT";
    public static final String AUTO_JOIN_MEET = "MEET_AUTO_JOIN_AUDIO";
    public static final String HAS_UNMUTE_FOR_ATTENDEE = "MEET_ATTENDEE_AUDIO_WITHOUT_UNMUTE";
    public static final String MUTED_WHEN_JOIN_AUDIO = "MEET_ATTENDEE_AUDIO_MUTEONENTRY";
    public static final String UNMUTE_ATTENDEE_FOR_HOST = "MEET_HOST_ENABLE_UNMUTE_ALL";
    public static final String UNMUTE_ATTENDEE_FOR_PRESENTER = "MEET_PRESENTER_ENABLE_UNMUTE_ALL";
    public static MXUIMeetTagConfig instance;

    /**
     * Creates the shared instance on the first call and returns that same object until cleanup
     * clears it.
     */
    public static MXUIMeetTagConfig getInstance() {
        if (instance == null) {
            instance = new MXUIMeetTagConfig();
        }
        return instance;
    }

    /**
     * Clears the static reference, so the next getInstance builds a new object and the cached
     * meetTagFlags is discarded with the old one.
     */
    public void cleanup() {
        instance = null;
    }

    /**
     * Uses "0" as the value that counts as enabled.
     */
    public int getMeetSettingsByTag(String tagName) {
        return getMeetSettingsByTag(tagName, TAG_DEFAULT_VALUE_ZERO);
    }

    /**
     * The defaultValue parameter is never returned as a fallback; it is the string that maps to
     * TAG_ENABLE. Example: with defaultValue "0", a tag value of "0" gives TAG_ENABLE (0) and "1"
     * gives TAG_DISABLE (1). With defaultValue "1", the same "1" gives TAG_ENABLE.
     */
    public int getMeetSettingsByTag(String tagName, String defaultValue) {
        String value = LiveMeetManager.getInst().getTagValue(tagName, null);
        // An empty or null value means the meeting has no setting for this tag, so the result is
        // TAG_NOT_SET rather than either state.
        if (TextUtils.isEmpty(value)) {
            return MeetTagsFlags.TAG_NOT_SET;
        } else if (defaultValue.equals(value)) {
            return MeetTagsFlags.TAG_ENABLE;
        } else {
            return MeetTagsFlags.TAG_DISABLE;
        }
    }

    public MeetTagsFlags getRemoteMeetTagFlags() {
        // With no meeting in progress, the result comes from the local session config and the
        // cached meetTagFlags is left unchanged.
        if (!LiveMeetManager.getInst().isMeetInProgress()) {
            return getLocalMeetTagFlags();
        }
        // Reuses one object across calls, so a caller holding an earlier result sees its fields
        // overwritten by the next call.
        if (meetTagFlags == null) {
            meetTagFlags = new MeetTagsFlags();
        }

        meetTagFlags.hasAudio = getMeetSettingsByTag(HIDE_AUDIO);
        meetTagFlags.hasVideo = getMeetSettingsByTag(HIDE_VIDEO);
        meetTagFlags.hasSharing = getMeetSettingsByTag(HIDE_SHARING);
        meetTagFlags.hasSharingFiles = getMeetSettingsByTag(HIDE_SHARING_FILE);
        meetTagFlags.hasInviteParticipants = getMeetSettingsByTag(HIDE_INVITE);
        meetTagFlags.enableAttendeeAnnotate = getMeetSettingsByTag(DISABLE_ATTENDEE_ANNOTATE);
        meetTagFlags.hasInviteForAttendee = getMeetSettingsByTag(HIDE_ATTENDEE_INVITE);
        meetTagFlags.participantPanelDisabled = getMeetSettingsByTag(HIDE_PARTICIPANT, TAG_DEFAULT_VALUE_ONE);
        meetTagFlags.hasAutoJoinMeet = getMeetSettingsByTag(AUTO_JOIN_MEET, TAG_DEFAULT_VALUE_ONE);
        meetTagFlags.hasUnmuteForAttendee = getMeetSettingsByTag(HAS_UNMUTE_FOR_ATTENDEE);
        meetTagFlags.attendeeJoinMeetMuted = getMeetSettingsByTag(MUTED_WHEN_JOIN_AUDIO, TAG_DEFAULT_VALUE_ONE);
        meetTagFlags.hasVideoForAttendee = getMeetSettingsByTag(DISABLE_VIDEO_FOR_ATTENDEE);
        meetTagFlags.unMuteAttendeeForHost = getMeetSettingsByTag(UNMUTE_ATTENDEE_FOR_HOST, TAG_DEFAULT_VALUE_ONE);
        meetTagFlags.unMuteAttendeeForPresenter = getMeetSettingsByTag(UNMUTE_ATTENDEE_FOR_PRESENTER, TAG_DEFAULT_VALUE_ONE);

        return meetTagFlags;
    }

    /**
     * Returns a new object each time. If the controller or its config is missing, every field
     * stays TAG_NOT_SET. Even with a config, only eight of the fourteen fields are set here.
     * hasSharing, hasSharingFiles, hasInviteForAttendee, enableAttendeeAnnotate,
     * participantPanelDisabled and hasVideoForAttendee stay TAG_NOT_SET.
     */
    public MeetTagsFlags getLocalMeetTagFlags() {
        MeetTagsFlags meetTagsFlags = new MeetTagsFlags();

        // The controller is looked up by the name "MeetSessionController" from the objects
        // registered with ActionListenerManager.
        MeetSessionControllerImpl msc =
                (MeetSessionControllerImpl) MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
        if (msc != null) {
            MeetSessionConfig mcs = msc.getMeetSessionConfig();
            if (mcs != null) {
                // Audio counts as enabled if either telephony or VoIP is enabled; it is disabled
                // only when both are off.
                meetTagsFlags.hasAudio = (mcs.isTelephonyEnabled() || mcs.isVoIPEnabled()) ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.hasVideo = mcs.isVideoEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.hasInviteParticipants = mcs.isInviteParticipantEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.hasAutoJoinMeet = mcs.isAutoJoinVoIPEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.hasUnmuteForAttendee = mcs.isUnmuteByAttendeeEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.attendeeJoinMeetMuted = mcs.isAttendeeJoinVoIPMutedEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.unMuteAttendeeForHost = mcs.isUnmuteByHostEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;

                meetTagsFlags.unMuteAttendeeForPresenter = mcs.isUnmuteByPresenterEnabled() ?
                        MeetTagsFlags.TAG_ENABLE : MeetTagsFlags.TAG_DISABLE;
            }
        }

        return meetTagsFlags;
    }

    /**
     * This is an inner class, so each instance is tied to an enclosing MXUIMeetTagConfig. Every
     * field starts at TAG_NOT_SET until one of the two builders fills it.
     */
    public class MeetTagsFlags {
        /**
         * The states are ints, not booleans: enabled is 0, disabled is 1 and not set is 2, so
         * callers compare against these constants rather than testing for nonzero.
         */
        public static final int TAG_ENABLE = 0;
        public static final int TAG_DISABLE = 1;
        public static final int TAG_NOT_SET = 2;

        public int hasAudio = TAG_NOT_SET;
        public int hasVideo = TAG_NOT_SET;
        public int hasSharing = TAG_NOT_SET;
        public int hasSharingFiles = TAG_NOT_SET;
        public int hasInviteParticipants = TAG_NOT_SET;
        public int hasInviteForAttendee = TAG_NOT_SET;
        public int enableAttendeeAnnotate = TAG_NOT_SET;
        public int participantPanelDisabled = TAG_NOT_SET;
        public int hasAutoJoinMeet = TAG_NOT_SET;
        public int attendeeJoinMeetMuted = TAG_NOT_SET;
        public int hasUnmuteForAttendee = TAG_NOT_SET;
        public int hasVideoForAttendee = TAG_NOT_SET;
        public int unMuteAttendeeForHost = TAG_NOT_SET;
        public int unMuteAttendeeForPresenter = TAG_NOT_SET;
    }
}
