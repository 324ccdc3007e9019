/*
 * Holds one process-wide set of meet customization flags that callers change directly and
 * MXUIFeatureConfig reads when it decides which features to show. getInstance creates the holder
 * on first use and returns the same object afterwards, and because the static field is public,
 * code can also replace that object directly. MeetFlags is a plain mutable bag of public booleans
 * with set defaults, plus a Guava-based toString for logging.
 */
package com.belrazo.binder.sdk;

import com.google.common.base.MoreObjects;

public class MXUIFeatureCustomizeConfigure {
  /**
   * Public and non-final, so the object getInstance returns is whatever was last stored here; a
   * null value is replaced by a fresh default instance on the next getInstance call.
   */
  public static MXUIFeatureCustomizeConfigure instance;

  /**
   * Final reference, but its fields are public and mutable, so every caller sharing the instance
   * sees changes made through it.
   */
  public final MeetFlags meetFlags;

  public MXUIFeatureCustomizeConfigure() {
    meetFlags = new MeetFlags();
  }

  /**
   * Lazily creates the instance on the first call; later calls return the same object until the
   * field is reassigned.
   */
  public static MXUIFeatureCustomizeConfigure getInstance() {
    if (instance == null) {
      instance = new MXUIFeatureCustomizeConfigure();
    }
    return instance;
  }

  public MeetFlags getMeetFlags() {
    return meetFlags;
  }

  /**
   * Defines the feature flags for meet session
   */
  public static class MeetFlags {
    public boolean telephonyEnabled = true;
    public boolean voiceIPEnabled = true;
    public boolean videoEnabled = true;
    public boolean shareScreenEnabled = true;
    public boolean shareDocumentEnabled = true;
    public boolean meetRecordingEnabled = true;
    public boolean autoJoinVOIP = false;
    public boolean autoStartVideo = false;
    public boolean inviteParticipants = true;
    public boolean inviteForAttendee = true;
    public boolean inviteViaSMS = true;
    public boolean meetLinkEnabled = true;

    /**
     * whether enable annotate of participants
     */
    public boolean enableAnnotateOfPartcipants = true;

    /**
     * Show participants list or not
     */
    @Deprecated
    public boolean hasParticipantsList = true;

    public boolean attendeeJoinMeetMuted = false; // whether a participants will join the meet
                                                  // muted
    public boolean hasUnmuteForAttendee = true; // allow attendee mute/unmute audio
    public boolean hasVideoForAttendee = true; // allow attendee mute/unmute video

    /**
     * Both unmute-by-host and unmute-by-presenter start disabled, unlike most flags here, which
     * default to true.
     */
    public boolean unMuteAttendeeForHostEnabled = false;
    public boolean unMuteAttendeeForPresenter = false;

    public boolean supportMeetFloatMode = true; /* Show floating bubble? */

    public boolean clipMeetScreenEnabled = true;

    public boolean saveMeetFileEnabled = true;

    public boolean chatDisabled = false;
    /**
     * Read inverted by MXUIFeatureConfig.hasParticipantsList, so true here hides the participant
     * list.
     */
    public boolean participantPanelDisabled = false;

    public boolean ringCallEnabled = true;
    public boolean hideMeetID = false;

    @Override
    public String toString() {
      // Lists each field under its own name; scheduleMeetEnabled and inviteViaEmail are fixed
      // values with no backing field, so they always print false and true.
      MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
      builder.add("telephonyEnabled", telephonyEnabled);
      builder.add("voiceIPEnabled", voiceIPEnabled);
      builder.add("videoEnabled", videoEnabled);
      builder.add("shareScreenEnabled", shareScreenEnabled);
      builder.add("shareDocumentEnabled", shareDocumentEnabled);
      builder.add("meetRecordingEnabled", meetRecordingEnabled);
      builder.add("scheduleMeetEnabled", false);
      builder.add("autoJoinVOIP", autoJoinVOIP);
      builder.add("autoStartVideo", autoStartVideo);
      builder.add("inviteParticipants", inviteParticipants);
      builder.add("inviteForAttendee", inviteForAttendee);
      builder.add("inviteViaSMS", inviteViaSMS);
      builder.add("inviteViaEmail", true);
      builder.add("meetLinkEnabled", meetLinkEnabled);
      builder.add("enableAnnotateOfPartcipants", enableAnnotateOfPartcipants);
      builder.add("hasParticipantsList", hasParticipantsList);
      builder.add("attendeeJoinMeetMuted", attendeeJoinMeetMuted);
      builder.add("hasUnmuteForAttendee", hasUnmuteForAttendee);
      builder.add("hasVideoForAttendee", hasVideoForAttendee);
      builder.add("unMuteAttendeeForHostEnabled", unMuteAttendeeForHostEnabled);
      builder.add("unMuteAttendeeForPresenter", unMuteAttendeeForPresenter);
      builder.add("supportMeetFloatMode", supportMeetFloatMode);
      builder.add("clipMeetScreenEnabled", clipMeetScreenEnabled);
      builder.add("saveMeetFileEnabled", saveMeetFileEnabled);
      builder.add("chatDisabled", chatDisabled);
      builder.add("participantPanelDisabled", participantPanelDisabled);
      builder.add("ringCallEnabled", ringCallEnabled);
      builder.add("hideMeetID", hideMeetID);
      return builder.toString();
    }
  }
}
