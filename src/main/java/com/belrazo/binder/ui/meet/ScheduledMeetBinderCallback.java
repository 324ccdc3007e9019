/*
 * Waits for a scheduled meeting's binder to load and then starts the meeting from it. Only load
 * failure, load error and load success do anything; every other binder event is ignored. On
 * success, a plain meeting gets a fresh session config with the binder's name, id and auto-record
 * setting and is started straight away. An audio or UC call reuses the caller's config and first
 * creates a call-flag tag, continuing in MeetStartCallback. The plain and failure paths call
 * cleanup on the interactor; the call path does not call it here.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

public final class ScheduledMeetBinderCallback implements BinderInteractor.OnBinderCallback {
    public final BinderInteractorImpl binderInteractor;
    public final MxSessionProvider.MxSessionConfig sessionConfig;
    public final UserBinder userBinder;
    public final LiveMeetManager.OnMeetStartCallback meetStartCallback;
    public final LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback;
    public final LiveMeetManager liveMeetManager;

    public ScheduledMeetBinderCallback(LiveMeetManager liveMeetManager, BinderInteractorImpl binderInteractorImpl, MxSessionProvider.MxSessionConfig mxSessionConfig, UserBinder userBinder, LiveMeetManager.OnMeetStartCallback onMeetStartCallback, LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback) {
        this.liveMeetManager = liveMeetManager;
        this.binderInteractor = binderInteractorImpl;
        this.sessionConfig = mxSessionConfig;
        this.userBinder = userBinder;
        this.meetStartCallback = onMeetStartCallback;
        this.audioAutoJoinCallback = onAudioAutoJoinCallback;
    }

    @Override
    public final void onBinderMembersCreated(List list) {
    }

    @Override
    public final void onBinderMembersDeleted(List list) {
    }

    @Override
    public final void onBinderMembersUpdated(List list) {
    }

    @Override
    public final void onBinderUpdated() {
    }

    /**
     * A load error only cleans up the interactor; unlike onBinderLoadFailed it does not notify the
     * start callback.
     */
    @Override
    public final void onBinderLoadError(int errorCode, String message) {
        this.binderInteractor.cleanup();
    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String text) {
        Log.e("LiveMeetManager", "startScheduledMeet(), meet binder load failed, error code is " + errorCode + ", error message is " + text);
        this.binderInteractor.cleanup();
        LiveMeetManager.OnMeetStartCallback onMeetStartCallback = this.meetStartCallback;
        if (onMeetStartCallback != null) {
            onMeetStartCallback.onMeetStartFailed(errorCode, text);
        }
    }

    @Override
    public final void onBinderLoadSuccess(boolean loaded) {
        Log.i("LiveMeetManager", "startScheduledMeet(), auto record enabled? " + this.binderInteractor.isMeetAutoRecordingEnabled());
        MxSessionProvider.MxSessionConfig mxSessionConfig;
        // Example: a null config, or one with isAudioCall and isUCCall both false, takes the
        // plain-meeting branch. Setting either flag takes the call branch, which fills in the
        // caller's config object in place.
        if (this.sessionConfig == null || (!this.sessionConfig.isAudioCall && !this.sessionConfig.isUCCall)) {
            mxSessionConfig = new MxSessionProvider.MxSessionConfig();
            mxSessionConfig.topic = this.userBinder.getName();
            mxSessionConfig.meetBinderId = this.userBinder.getBinderId();
            mxSessionConfig.autoRecordEnabled = this.binderInteractor.isMeetAutoRecordingEnabled();
            // startMeet gets null for its other arguments, so the audioAutoJoinCallback field is
            // not used on this branch.
            this.liveMeetManager.startMeet(mxSessionConfig, null, this.meetStartCallback, null);
            this.binderInteractor.cleanup();
        } else {
            Log.i("LiveMeetManager", "startScheduledMeet: start audio call");
            this.sessionConfig.topic = this.userBinder.getName();
            this.sessionConfig.meetBinderId = this.userBinder.getBinderId();
            this.sessionConfig.autoRecordEnabled = this.binderInteractor.isMeetAutoRecordingEnabled();
            // A single tag, API_MXCallFlag set to "true", is created on the binder.
            // MeetStartCallback receives this object, with its config and callbacks, to carry on
            // from there.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("API_MXCallFlag", Boolean.TRUE.toString());
            this.binderInteractor.createUniqueTags(hashMap, new MeetStartCallback(this));
        }
    }

    @Override
    public final void onBinderDeleted() {
    }

    @Override
    public final void onBinderUpToDate() {
    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String message) {
    }

    @Override
    public final void onBinderThumbnailUpdated() {
    }

    @Override
    public final void onBinderMemberTyping(BinderMember binderMember, long time) {
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }
}
