/*
 * Declares the contract a session core implements, along with the config, recording-status and
 * listener types it uses. SessionConfig carries the topic, the session ID and the auto-record
 * flag. MxSessionConfig adds call flags, a personal room, a username and two binder IDs. The
 * listener interfaces let the core report expiry, elapsed time, freshness, end success or failure,
 * and host or presenter changes.
 */
package com.belrazo.meetsdk.internal;

import android.graphics.Bitmap;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;

import java.util.List;
import java.util.Map;

public interface MxSessionProvider {

    public static class MxSessionConfig extends SessionConfig {
        public boolean isAudioCall;
        public boolean isUCCall;
        public UserBinder personalRoom;
        public String username;

        public String originalBinderId;
        public String meetBinderId;

        public MxSessionConfig() {
        }

        /**
         * Copies only the three base fields. The booleans stay false, personalRoom and username
         * stay null, and both binder IDs become empty strings, whereas the no-arg constructor
         * leaves the binder IDs null.
         */
        public MxSessionConfig(SessionConfig sessionConfig) {
            this.autoRecordEnabled = sessionConfig.autoRecordEnabled;
            this.sessionId = sessionConfig.sessionId;
            this.topic = sessionConfig.topic;
            this.originalBinderId = "";
            this.meetBinderId = "";

        }

        @Override // com.belrazo.meetsdk.internal.MxSessionProvider.SessionConfig
        public String toString() {
            // Only meetBinderId is appended, e.g. "[topic=T sessionId=S autoRecordEnabled=false]
            // meetBinderId=".
            return super.toString() + " meetBinderId=" + this.meetBinderId;
        }
    }




    /**
     * Wire codes are spaced by ten: 0, 10, 20 and 30.
     */
    public enum MxRecordingStatus {
        STOPPED(0),
        STARTED(10),
        PAUSED(20),
        RESUMED(30);

        public final int _statusCode;

        MxRecordingStatus(int statusCode) {
            this._statusCode = statusCode;
        }

        public int value() {
            return this._statusCode;
        }

        /**
         * A linear scan over the constants that overloads the built-in valueOf(String); an
         * unmatched code falls back to STOPPED, e.g. 20 gives PAUSED and 15 gives STOPPED.
         */
        public static MxRecordingStatus valueOf(int i) {
            for (MxRecordingStatus mxRecordingStatus : values()) {
                if (mxRecordingStatus.value() == i) {
                    return mxRecordingStatus;
                }
            }
            return STOPPED;
        }
    }

    public static class SessionConfig {
        public boolean autoRecordEnabled;
        public String sessionId;
        public String topic;

        @Override
        public String toString() {
            return "[topic=" + this.topic + " sessionId=" + this.sessionId + " autoRecordEnabled=" + this.autoRecordEnabled + "]";
        }
    }


    public interface MxSessionEventListener {
        void onSessionExpired(MxSession mxSession);

        void onSessionTimeElapsed(MxSession mxSession, long elapsedTime);

        void onSessionUpToDate(MxSession mxSession);
    }

    /**
     * Implemented by SessionManagerLifeCycleListener and SessionManagerRetryLifeCycleListener, and
     * called by EndMeetCallback and LeaveMeetCallback once an end or leave request settles.
     */
    public interface OnLifeCycleEventListener {
        void onSessionEndFailed(MxSession.GhostSession ghostSession, int code, String message);

        void onSessionEnded();
    }


    public interface OnRosterRoleChangedListener {
        void onHostChanged();

        void onPresenterChanged();
    }



    void IsSameUser(SessionRoster sessionRoster, SessionRoster otherRoster, Interactor.Callback<Void> callback);

    void cleanup();

    void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback onRequestPublicViewUrlCallback);

    List<EntityBase> getAllPages();

    BinderObject getBinderObject();

    LiveSessionInteractor getLiveSessionInteractor();

    Bitmap getMonitorBitmap();

    MxRecordingStatus getMxRecordingStatus();

    SessionRoster getPresenter();

    String getSessionTopic();

    BinderPage getSharingPage();

    UserBinder getUserBinder();

    boolean hasFilesToSave();

    void inviteToMeet(List<String> list, List<String> list2, List<String> list3, List<String> list4, Map<String, List<String>> map, String str, ApiCallback<Void> apiCallback);

    boolean isAttendee();

    boolean isAudioConfReady();

    boolean isFilePresenting();

    boolean isFlexible();

    boolean isHost();

    boolean isOtherVideoStarted();

    boolean isPresenter();

    boolean isScreenShareConfReady();

    boolean isScreenSharing();

    boolean isVideoConfReady();

    /**
     * Overload resolution uses the argument's static type, so a variable declared as
     * MxSessionConfig, as in JoinSessionTask, picks this overload.
     */
    void joinSession(MxSessionConfig mxSessionConfig, ApiCallback<String> apiCallback, MxSession.OnSessionEventListener onSessionEventListener);

    void joinSession(SessionConfig sessionConfig, ApiCallback<String> apiCallback, MxSession.OnSessionEventListener onSessionEventListener);

    void postServerLog(String tag, String message);

    void reclaimHost(ApiCallback<Void> apiCallback);

    void setHostTo(Participant participant);

    void setMxSessionEventListener(MxSessionEventListener mxSessionEventListener);

    void setOnLifeCycleEventListener(OnLifeCycleEventListener onLifeCycleEventListener);

    void setOnRosterRoleChangedListener(OnRosterRoleChangedListener onRosterRoleChangedListener);

    void setPresenterTo(Participant participant);

    /**
     * SessionValidationCallback calls this with true once a join succeeds.
     */
    void setSessionValid(boolean valid);
}
