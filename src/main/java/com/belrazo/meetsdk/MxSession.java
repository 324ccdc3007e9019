/*
 * Public entry point of the meeting SDK. Static methods set up logging, initialize the SDK and
 * join a session, while an abstract instance, delivered through the join callback, exposes
 * components, participants, recording and muting. The static initialized flag links these calls:
 * initialize must finish before any join method, and each join method throws otherwise.
 * Initialization and each of the three join methods call MxSessionManager.assertNonMainThread and
 * then pass the work to the MxSessionManager singleton. Session events reach the caller through
 * the OnSessionEventListener given at join time.
 */
package com.belrazo.meetsdk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.core.internal.LoggerListenerAdapter;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.sdk.Logger;
import com.belrazo.util.Log;

import java.util.List;

public abstract class MxSession {

    /**
     * initialize sets this only after MxSessionManager.initialize returns without throwing; the
     * join methods read it to reject calls made too early.
     */
    public static boolean initialized = false;

    /**
     * Values passed to onRecordingStatusChanged and returned by getRecordingStatus.
     */
    public enum RecordingStatus {
        None,
        Started,
        Paused;
    }

    /**
     * Names the parts of a session reported by onComponentStarted and queried by
     * isComponentStarted.
     */
    public enum ComponentType {
        Chat,
        Audio,
        Video,
        ScreenShare,
        FilePresenting;
    }

    /**
     * As a non-static inner class, each instance belongs to an enclosing MxSession and cannot be
     * created without one; getTelephonyCallinNumbers returns a list of these.
     */
    public class PhoneNumberInfo {
        public String number;
        public String location;
    }

    public interface OnSessionEventListener {
        /**
         * When someone joins the session, you will receive a participant
         * joined notification.
         */
        void onParticipantJoined(MxSession session, Participant participant);

        /**
         * When someone left the session, you will receive a participant left
         * notification.
         */
        void onParticipantLeft(MxSession session, Participant participant);

        /**
         * Some participant changed some property.
         */
        void onParticipantUpdated(MxSession session, Participant participant);

        /**
         * A component of the current session has started.
         *
         * @param session        The MxSession instance which triggered this event
         * @param componentType  Which component has started.
         */
        void onComponentStarted(MxSession session, ComponentType componentType);

        /**
         * when the current sessions recording status changed will callback this
         */
        void onRecordingStatusChanged(MxSession session, RecordingStatus recordingStatus);

        /**
         * the session has ended.
         */
        void onSessionEnded(MxSession session);

        /**
         * session Reconnecting begin.
         */
        void onSessionStartReconnecting(MxSession session);

        /**
         * session Reconnected now.
         */
        void onSessionReconnected(MxSession session);

        /**
         * failed to reconnect the session.
         */
        void onSessionReconnectTimeout(MxSession session);

        /**
         * Unlike the other callbacks this one carries no session argument, only the new lock
         * state.
         */
        void onSessionLockStateChange(boolean isLocked);
    }

    /**
     * Data holder pairing a session id with a host flag and an enqueue time.
     */
    public static class GhostSession {

        public boolean mIsHost;
        public long mEnqueueTime;
        public String mSessionId;

        public GhostSession(boolean isHost, long enqueueTime, String sessionId) {
            mIsHost = isHost;
            mEnqueueTime = enqueueTime;
            mSessionId = sessionId;
        }

        /**
         * Equality uses only mIsHost and mSessionId and ignores mEnqueueTime, so two entries for
         * the same session and role queued at different times are equal; a null id equals only
         * another null id.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GhostSession that = (GhostSession) o;

            if (mIsHost != that.mIsHost) return false;
            return mSessionId != null ? mSessionId.equals(that.mSessionId) : that.mSessionId == null;

        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal objects share a hash: a host
            // entry whose id hashes to h gives 31 + h, a non-host one gives h, and a null id adds
            // 0.
            int result = (mIsHost ? 1 : 0);
            result = 31 * result + (mSessionId != null ? mSessionId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Includes mEnqueueTime even though equals ignores it.
            return "GhostSession{" +
                    "mIsHost=" + mIsHost +
                    ", mEnqueueTime=" + mEnqueueTime +
                    ", mSessionId='" + mSessionId + '\'' +
                    '}';
        }
    }

    public static void setLogger(Logger logger) {
        Log.setLogger(logger);
    }

    /**
     * A null listener passes null to Log.setLogger; otherwise the listener is wrapped in
     * LoggerListenerAdapter so it can be handed to Log as a Logger.
     */
    public static void setLoggerListener(LoggerListener logger) {
        if (logger == null) {
            Log.setLogger(null);
        }
        else {
            Log.setLogger(new LoggerListenerAdapter(logger));
        }
    }

    /**
     * Must run before any join method; an exception from the thread check or from the manager
     * propagates before initialized is set.
     */
    public static void initialize(@NonNull Application application) throws Exception {
        MxSessionManager.assertNonMainThread();
        MxSessionManager.getInstance().initialize(application);
        initialized = true;
    }

    public static void joinSessionWithAccessToken(@NonNull String sessionId, @NonNull String sessionKey,
                                                  @NonNull String displayName, @NonNull MxSession.OnSessionEventListener listener,
                                                  @NonNull ApiCallback<MxSession> callback) throws Exception {
        // Inside the combined test the initialization error is checked first, so a null listener
        // passed before initialize reports the initialize message; sessionId, sessionKey and
        // displayName are not checked here.
        if (listener == null || !initialized || callback == null) {
            if(!initialized){
                throw new Exception("MxSession.Initialize must be called firstly");
            }

            throw new Exception("listener/callback is required!");
        }

        // The thread check runs only after argument validation, so a bad call fails with the
        // argument message even on the main thread.
        MxSessionManager.assertNonMainThread();
        MxSessionManager.getInstance().joinSessionWithAccessToken(sessionId, sessionKey, displayName, listener, callback);
    }

    /**
     * Same checks, in the same order, as joinSessionWithAccessToken, but no session key is passed
     * on.
     */
    public static void joinSessionAsAnonymousUser(@NonNull String sessionId, @NonNull String displayName,
                                                  @NonNull MxSession.OnSessionEventListener listener,
                                                  @NonNull ApiCallback<MxSession> callback) throws Exception {
        if (listener == null || !initialized || callback == null) {
            if(!initialized){
                throw new Exception("MxSession.Initialize must be called firstly");
            }

            throw new Exception("listener/callback is required!");
        }

        MxSessionManager.assertNonMainThread();
        MxSessionManager.getInstance().joinSessionAsAnonymousUser(sessionId, displayName, listener, callback);
    }

    public static void joinSessionWithUniqueId(String url, String scheduledSessionId, String accessToken, String displayName,
                                               String binderId, String templateId,
                                               MxSession.OnSessionEventListener listener,
                                               ApiCallback<MxSession> callback
                                               ) throws Exception {
            if (listener == null || !initialized || callback == null) {
                if(!initialized){
                    throw new Exception("MxSession.Initialize must be called firstly");
                }

                throw new Exception("listener/callback is required!");
            }

        MxSessionManager.assertNonMainThread();
        MxSessionManager.getInstance().joinWithUniqueId(url, scheduledSessionId, accessToken, displayName,
                binderId, templateId, listener, callback);
    }

    /**
     * forceEndSession and quitSession both take an optional callback that carries no result value.
     */
    public abstract void forceEndSession(@Nullable final ApiCallback<Void> callback);

    public abstract void quitSession(@Nullable final ApiCallback<Void> callback);

    /**
     * Each component join method takes a listener for that component's events and returns the
     * component's provider through the callback; each is declared to throw Exception.
     */
    public abstract void joinChat(@NonNull ChatProvider.OnChatEventListener listener,
                                  @NonNull ApiCallback<ChatProvider> callback) throws Exception;

    public abstract void joinVideo(@NonNull VideoProvider.OnVideoEventListener listener,
                                   ApiCallback<VideoProvider> callback) throws Exception;

    public abstract void joinAudioWithVoip(final boolean muteOnJoin,
                                           @NonNull final VoipProvider.OnVoipEventListener listener,
                                           @NonNull final ApiCallback<VoipProvider> callback) throws Exception;

    public abstract void joinScreenShare(@NonNull ScreenShareProvider.OnScreenShareEventListener listener,
                                         @NonNull ApiCallback<ScreenShareProvider> callback) throws Exception;

    /**
     * Has the same listener and callback types as joinScreenShare and also delivers a
     * ScreenShareProvider.
     */
    public abstract void startScreenShare(@NonNull ScreenShareProvider.OnScreenShareEventListener listener,
                                          @NonNull ApiCallback<ScreenShareProvider> callback) throws Exception;

    public abstract void joinFilePresenting(@NonNull FilePresentingProvider.OnFilePresentingEventListener listener,
                                            @NonNull ApiCallback<FilePresentingProvider> callback) throws Exception;

    public abstract Participant getMyself();

    public abstract String getSessionId();

    public abstract List<Participant> getParticipants();

    /**
     * The tag is the value Participant.getTag later returns.
     */
    public abstract void setParticipantTag(Participant peer, int tag, @Nullable ApiCallback<Void> callback);

    public abstract boolean isComponentStarted(final ComponentType component);

    public abstract String getVersion();

    /**
     * pauseRecording and resumeRecording have callbacks that carry Void, but the callback for
     * startRecording carries a String result.
     */
    public abstract void startRecording(@Nullable ApiCallback<String> callback);

    public abstract void pauseRecording(@Nullable ApiCallback<Void> callback);

    public abstract void resumeRecording(@Nullable ApiCallback<Void> callback);

    public abstract RecordingStatus getRecordingStatus();

    public abstract void muteAllPeers(@Nullable ApiCallback<Void> callback);

    /**
     * mutePeers and unmutePeers act on an explicit participant list, while muteAllPeers takes
     * none.
     */
    public abstract void unmutePeers(List<Participant> list, @Nullable ApiCallback<Void> callback);

    public abstract void mutePeers(List<Participant> list, @Nullable ApiCallback<Void> callback);

    public abstract List<PhoneNumberInfo> getTelephonyCallinNumbers();
}
