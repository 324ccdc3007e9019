package com.belrazo.sdk.meet.controller;

import android.graphics.Color;

import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder of meet options. The public fields and the setters write the same values, and the
 * field initialisers are the defaults.
 */
public class MeetSessionConfig {
    /**
     * Voice defaults: telephony and VoIP are on, but attendees neither join VoIP on their own nor
     * join muted.
     */
    public boolean mTelephonyEnabled = true;
    public boolean mVoIPEnabled = true;
    public boolean mAutoJoinVoIPEnabled = false;
    public boolean mAttendeeJoinVoIPMutedEnabled = false;
    /**
     * Of the three unmute options, only attendee self-unmute is on by default.
     */
    public boolean mUnmuteByAttendeeEnabled = true;
    public boolean mUnmuteByHostEnabled = false;
    public boolean mUnmuteByPresenterEnabled = false;
    /**
     * Video and the attendee camera are on by default, and video does not start on its own.
     */
    public boolean mVideoEnabled = true;
    public boolean mActivateCameraByAttendeeEnabled = true;
    public boolean mAutoStartVideoEnabled = false;
    /**
     * Recording is allowed by default but does not start on its own.
     */
    public boolean mRecordingEnabled = true;
    public boolean mAutoRecordingEnabled = false;
    public boolean mInviteParticipantEnabled = true;
    public boolean mSaveMeetFilesEnabled = true;
    public boolean mClipMeetScreenEnabled = true;
    public boolean mAddFileEnabled = true;
    public boolean mMeetIDEnabled = true;
    public boolean mMinimizeViewEnabled = true;
    public boolean mMeetLinkEnabled = true;
    public boolean mProximityMonitoringEnabled = true;
    /**
     * Opaque white. Color.rgb(255, 255, 255) packs to 0xFFFFFFFF, which is -1 as an int.
     */
    public int mMeetBackgroundColor = Color.rgb(255, 255, 255);
    /**
     * Host location auto-share and location sharing default to off, while screen share, annotation
     * and chat default to on.
     */
    public boolean mAutoShareHostLocation = false;
    public boolean mScreenShareEnabled = true;
    public boolean mLocationEnabled = false;
    public boolean mAnnotationEnabled = true;
    /**
     * Default is -1. The value is stored and returned unchanged, with no range check here.
     */
    public int mAnnotationToolsConfig = -1;
    public boolean mChatEnabled = true;
    /**
     * Stays null until setExtraAddFileEntries is called.
     */
    public ArrayList<ChatConfig.AddFileEntry> extraAddFileEntries;

    /**
     * Checks whether telephony is enabled or not.
     *
     * @return true if telephony is enabled; false otherwise.
     */
    public boolean isTelephonyEnabled() {
        return mTelephonyEnabled;
    }

    /**
     * Enables or disables telephony
     *
     * @param enabled
     */
    public void setTelephonyEnabled(boolean enabled) {
        mTelephonyEnabled = enabled;
    }


    /**
     * Checks whether VoIP is enabled or not.
     *
     * @return true if VoIP is enabled; false otherwise.
     */
    public boolean isVoIPEnabled() {
        return mVoIPEnabled;
    }

    /**
     * Enables or disables VoIP
     *
     * @param enabled
     */
    public void setVoIPEnabled(boolean enabled) {
        mVoIPEnabled = enabled;
    }


    /**
     * Checks whether the attendee will join the VoIP automatically or not
     *
     * @return true if the attendee will join VoIP automatically;
     * false if the attendee must click "Connect" to join the VoIP.
     */
    public boolean isAutoJoinVoIPEnabled() {
        return mAutoJoinVoIPEnabled;
    }

    /**
     * If paramter is set to true, the attendee will join VoIP automatically.
     * If paramter is set to false, the attendee must click "Connect" to join the VoIP.
     *
     * @param enabled
     */
    public void setAutoJoinVoIPEnabled(boolean enabled) {
        // This flag is stored apart from mVoIPEnabled. This class does not force the two to agree,
        // so auto-join can be true while VoIP is off.
        mAutoJoinVoIPEnabled = enabled;
    }


    /**
     * Checks whether the attendee will be muted automatically when join the VoIP.
     *
     * @return true if the attendee will be muted ;
     * false otherwise.
     */
    public boolean isAttendeeJoinVoIPMutedEnabled() {
        return mAttendeeJoinVoIPMutedEnabled;
    }

    /**
     * If paramter is set to true, the attendee will be muted automatically when join VoIP.
     *
     * @param enabled
     */
    public void setAttendeeJoinVoIPMutedEnabled(boolean enabled) {
        mAttendeeJoinVoIPMutedEnabled = enabled;
    }

    /**
     * Checks whether the attendee can unmute the microphone.
     *
     * @return true if the attendee can unmute the microphone; false otherwise.
     */
    public boolean isUnmuteByAttendeeEnabled() {
        return mUnmuteByAttendeeEnabled;
    }

    /**
     * Enables or disables attendee unmuting the microphone.
     *
     * @param enabled
     */
    public void setUnmuteByAttendeeEnabled(boolean enabled) {
        mUnmuteByAttendeeEnabled = enabled;
    }

    /**
     * host can unmute all attendees.
     *
     * @return true host can unmute all attendees.
     * false otherwise.
     */
    public boolean isUnmuteByHostEnabled() {
        return mUnmuteByHostEnabled;
    }

    /**
     * host can unmute all attendees.
     *
     * @param enabled
     */
    public void setUnmuteByHostEnabled(boolean enabled) {
        mUnmuteByHostEnabled = enabled;
    }

    /**
     * Checks whether the presenter can unmute the microphone.
     *
     * @return
     */
    public boolean isUnmuteByPresenterEnabled() {
        return mUnmuteByPresenterEnabled;
    }

    /**
     * presenter can unmute all attendees
     *
     * @param enabled
     */
    public void setUnmuteByPresenterEnabled(boolean enabled) {
        mUnmuteByPresenterEnabled = enabled;
    }

    /**
     * Checks whether the video is enabled or not.
     *
     * @return true if the video is enabled; false otherwise.
     */
    public boolean isVideoEnabled() {
        return mVideoEnabled;
    }

    /**
     * Enable or disable video.
     *
     * @param enabled
     */
    public void setVideoEnabled(boolean enabled) {
        mVideoEnabled = enabled;
    }

    /**
     * Checks whether the attendee can activate his camera.
     *
     * @return true if the attendee can activate the camera; false otherwise.
     */
    public boolean isActivateCameraByAttendeeEnabled() {
        return mActivateCameraByAttendeeEnabled;
    }

    /**
     * Enables or disables attendee activating the camera.
     *
     * @param enabled
     */
    public void setActivateCameraByAttendeeEnabled(boolean enabled) {
        mActivateCameraByAttendeeEnabled = enabled;
    }

    /**
     * Checks whether the video will start automatically or not.
     */
    public boolean isAutoStartVideoEnabled() {
        return mAutoStartVideoEnabled;
    }

    /**
     * Enables or disables the video autostart.
     *
     * @param enabled
     */
    public void setAutoStartVideoEnabled(boolean enabled) {
        // This flag is stored apart from mVideoEnabled, and this class does not keep the two
        // consistent.
        mAutoStartVideoEnabled = enabled;
    }

    /**
     * Checks whether the recording function is enabled or not.
     *
     * @return true if the recording is enabled; false otherwise.
     */
    public boolean isRecordingEnabled() {
        return mRecordingEnabled;
    }

    /**
     * Enables or disables recording.
     *
     * @param enabled
     */
    public void setRecordingEnabled(boolean enabled) {
        mRecordingEnabled = enabled;
    }

    /**
     * Enables or disables autorecord function.
     */
    public void setAutoRecordingEnabled(boolean enabled) {
        // This flag is stored apart from mRecordingEnabled. Auto-recording can be true here while
        // recording is off.
        mAutoRecordingEnabled = enabled;
    }

    /**
     * Returns whether autorecord is enabled or not.
     *
     * @return
     */
    public boolean isAutoRecordingEnabled() {
        return mAutoRecordingEnabled;
    }

    /**
     * Checks whether the invite participant function is enabled or not
     *
     * @return
     */
    public boolean isInviteParticipantEnabled() {
        return mInviteParticipantEnabled;
    }

    /**
     * Enables or disables invite participant.
     *
     * @param enabled
     */
    public void setInviteParticipantEnabled(boolean enabled) {
        mInviteParticipantEnabled = enabled;
    }


    /**
     * Checks whether the save meet files function is enabled or not
     *
     * @return true if the save meet files is enabled.
     */
    public boolean isSaveMeetFilesEnabled() {
        return mSaveMeetFilesEnabled;
    }

    /**
     * Enables or disables save meet files.
     *
     * @param enabled
     */
    public void setSaveMeetFilesEnabled(boolean enabled) {
        mSaveMeetFilesEnabled = enabled;
    }


    /**
     * Checks whether the clip meet content function is enabled or not
     *
     * @return true if the clip meet content is enabled.
     */
    public boolean isClipMeetScreenEnabled() {
        return mClipMeetScreenEnabled;
    }

    /**
     * Enables or disables clip meet content.
     *
     * @param enabled
     */
    public void setClipMeetScreenEnabled(boolean enabled) {
        mClipMeetScreenEnabled = enabled;
    }


    /**
     * Checks whether the add file in meet session is enabled or not
     *
     * @return true if the add file is enabled.
     */
    public boolean isAddFileEnabled() {
        return mAddFileEnabled;
    }

    /**
     * Enables or disables add file in meet session.
     *
     * @param enabled
     */
    public void setAddFileEnabled(boolean enabled) {
        mAddFileEnabled = enabled;
    }

    /**
     * Enables or disables the meet ID display.
     *
     * @param enabled
     */
    public void setMeetIDEnabled(boolean enabled) {
        mMeetIDEnabled = enabled;
    }

    /**
     * Checks whether the meet ID display function is enabled or not
     *
     * @return true if the meet id display is enabled.
     */
    public boolean isMeetIDEnabled() {
        return mMeetIDEnabled;
    }

    /**
     * Enables or disables the minimize view button display.
     *
     * @param enabled
     */
    public void setMinimizeViewEnabled(boolean enabled) {
        mMinimizeViewEnabled = enabled;
    }

    /**
     * Checks whether the minimize view button display function is enabled or not
     *
     * @return true if the minimize view button display is enabled.
     */
    public boolean isMinimizeViewEnabled() {
        return mMinimizeViewEnabled;
    }

    /**
     * Enables or disables the meet link display.
     *
     * @param enabled
     */
    public void setMeetLinkEnabled(boolean enabled) {
        mMeetLinkEnabled = enabled;
    }

    public boolean isMeetLinkEnabled() {
        return mMeetLinkEnabled;
    }

    /**
     * Sets the background color of meet session
     *
     * @param color
     */
    public void setMeetBackgroundColor(int color) {
        // Takes a packed ARGB int, as made by Color.rgb or Color.argb. No check is made on the
        // value.
        mMeetBackgroundColor = color;
    }

    /**
     * Returns the background color of meet session
     *
     * @return
     */
    public int getMeetBackgroundColor() {
        return mMeetBackgroundColor;
    }

    public void setMapType(ChatConfig.MapType mapType) {
        // The map type goes to a new ChatConfigHelper and is not stored in this config. It
        // therefore appears in no getter and not in toString.
        ChatConfigHelper configHelper = new ChatConfigHelper();
        configHelper.setMapType(mapType);
    }

    /**
     * Enables or disables the proximity monitoring.
     *
     * @param enabled
     */
    public void setProximityMonitoringEnabled(boolean enabled) {
        mProximityMonitoringEnabled = enabled;
    }

    public boolean isProximityMonitoringEnabled() {
        return mProximityMonitoringEnabled;
    }

    public void setAutoShareHostLocation(boolean enable) {
        mAutoShareHostLocation = enable;
    }

    public boolean isAutoShareHostLocation() {
        return mAutoShareHostLocation;
    }

    /**
     * Enables or disables the screen sharing.
     *
     * @param screenShareEnabled
     */
    public void setScreenShareEnabled(boolean screenShareEnabled) {
        mScreenShareEnabled = screenShareEnabled;
    }

    public boolean isScreenShareEnabled() {
        return mScreenShareEnabled;
    }

    /**
     * Enables or disables the location sharing.
     *
     * @param locationEnabled
     */
    public void setLocationEnabled(boolean locationEnabled) {
        mLocationEnabled = locationEnabled;
    }

    public boolean isLocationEnabled() {
        return mLocationEnabled;
    }

    /**
     * Enables or disables the annotation.
     *
     * @param isAnnotationEnabled
     */
    public void setAnnotationEnabled(boolean isAnnotationEnabled) {
        mAnnotationEnabled = isAnnotationEnabled;
    }

    /**
     * Returns whether annotation is enabled.
     *
     * @return
     */
    public boolean isAnnotationEnabled() {
        return mAnnotationEnabled;
    }

    /***
     * Sets the configurable annotation tools
     * @param annotationToolsConfig
     */
    public void setAnnotationToolsConfig(int annotationToolsConfig) {
        mAnnotationToolsConfig = annotationToolsConfig;
    }

    /***
     * Returns the annotation tools setting.
     * @return the annotation tools setting.
     */
    public int getAnnotationToolsConfig() {
        return mAnnotationToolsConfig;
    }

    /**
     * Enables or disables the chat view in meet.
     *
     * @param chatEnabled
     */
    public void setChatEnabled(boolean chatEnabled) {
        mChatEnabled = chatEnabled;
    }

    public boolean isChatEnabled() {
        return mChatEnabled;
    }

    public void setExtraAddFileEntries(ArrayList<ChatConfig.AddFileEntry> entries) {
        // The list is kept by reference, not copied. Null is accepted and stored as is.
        extraAddFileEntries = entries;
    }

    public List<ChatConfig.AddFileEntry> getExtraAddFileEntries() {
        // Returns the stored list itself, or null if none was set. Changes made to it by a caller
        // change this config.
        return extraAddFileEntries;
    }

    @Override
    public String toString() {
        // Lists most options for logging. mScreenShareEnabled, mLocationEnabled,
        // mAnnotationEnabled and the extra add-file entries are not included.
        return "MeetSessionConfig{" +
                "mTelephonyEnabled=" + mTelephonyEnabled +
                ", mVoIPEnabled=" + mVoIPEnabled +
                ", mAutoJoinVoIPEnabled=" + mAutoJoinVoIPEnabled +
                ", mAttendeeJoinVoIPMutedEnabled=" + mAttendeeJoinVoIPMutedEnabled +
                ", mUnmuteByAttendeeEnabled=" + mUnmuteByAttendeeEnabled +
                ", mUnmuteByHostEnabled=" + mUnmuteByHostEnabled +
                ", mUnmuteByPresenterEnabled=" + mUnmuteByPresenterEnabled +
                ", mVideoEnabled=" + mVideoEnabled +
                ", mActivateCameraByAttendeeEnabled=" + mActivateCameraByAttendeeEnabled +
                ", mRecordingEnabled=" + mRecordingEnabled +
                ", mAutoRecordingEnabled=" + mAutoRecordingEnabled +
                ", mInviteParticipantEnabled=" + mInviteParticipantEnabled +
                ", mSaveMeetFilesEnabled=" + mSaveMeetFilesEnabled +
                ", mMeetIDEnabled=" + mMeetIDEnabled +
                ", mClipMeetScreenEnabled=" + mClipMeetScreenEnabled +
                ", mMinimizeViewEnabled=" + mMinimizeViewEnabled +
                ", mMeetBackgroundColor=" + mMeetBackgroundColor +
                ", mAutoStartVideoEnabled=" + mAutoStartVideoEnabled +
                ", mProximityMonitoringEnabled=" + mProximityMonitoringEnabled +
                ", mAutoShareHostLocation=" + mAutoShareHostLocation +
                ", mAddFileEnabled=" + mAddFileEnabled +
                ", mAnnotationToolsConfig=" + mAnnotationToolsConfig +
                ", mChatEnabled=" + mChatEnabled +
                ", mMeetLinkEnabled=" + mMeetLinkEnabled +
                '}';
    }
}
