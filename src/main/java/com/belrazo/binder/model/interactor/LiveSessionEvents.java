/*
 * Turns the data pushed for one binder's board subscription into typed callbacks on listener
 * objects. subscribeEvents sends a SUBSCRIBE_BOARD request under a fresh request id and registers
 * a subscribe listener for that id. handleSubscribedData reads each response, either as a board
 * state or as a list of named meeting events, and calls the matching method on whichever listener
 * slot is set. The seven slots, the last board state and the request id are public mutable fields
 * shared by all these methods. cleanup ends the subscription if one is recorded and then clears
 * every slot, so later responses reach no listener.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.core.internal.UnsubscribeEventsListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.List;
import java.util.UUID;

public class LiveSessionEvents {
    /**
     * Status codes read from the "status" field of a MEET_DS_STATUS_UPDATED event and matched in
     * the switch in handleSubscribedData; 30 and any other value fire no callback.
     */
    public static final int SCREEN_SHARE_STOPPED = 0;
    public static final int SCREEN_SHARE_STARTED = 10;
    public static final int SCREEN_SHARE_PAUSED = 20;
    public static final int SCREEN_SHARE_RESUMED = 25;
    public static final int SCREEN_SHARE_REMOTE_CONTROL = 30;

    /**
     * Covers five listener kinds but not screen share or recording, so an object implementing it
     * still has to be passed to each setter separately, and those two kinds need their own
     * objects.
     */
    public interface OnAllSessionEventsListener extends OnSessionEventListener,
            OnVoiceEventListener, OnVideoEventListener,
            OnDocumentShareEventListener, OnConnectionEventListener {
    } // OnAllSessionEventsListener

    public interface OnVoiceEventListener {

        void onAudioConfStarted();

        void onAudioConfEnded();

        void onAudioConfUpdated();

        void onAudioUnmutedByHost();

        void onAudioMutedByHost();
    }

    public interface OnScreenShareEventListener {
        void onScreenShareStarted(String conf_id);

        void onScreenShareStopped(String conf_id);

        void onScreenShareResumed();

        void onScreenSharePaused();

        void onScreenShareConfStarted();

        void onScreenShareConfUpdated();

        void onScreenShareConfEnded();
    }

    public interface OnDocumentShareEventListener {
        void onPageSharingSwitched();

        void onPageSharingStopped();

        void onLaserPointerMoved(String page_id, long px, long py);

        void onLaserPointerCleared(String page_id);
    }

    public interface OnSessionEventListener {
        void onSessionReady();

        void onSessionExpired();

        /**
         * Receives the event's "elapsed_time", which is read as an int and widened to long.
         */
        void onSessionTimeEasped(long elapsedTime);

        void onSessionEnded();

        void onSessionUpdated();

        void onSessionLockStateChange();

        void onHostChange();

        void onPresenterChange();
    }

    public interface OnVideoEventListener {

        void onVideoConfStarted();

        void onVideoConfEnded();

        void onVideoConfUpdated();
    }

    public interface OnConnectionEventListener {
        /**
         * Fired when network is disconnected.
         */
        void onDisconnected();

        /**
         * Fired when network is reconnected.
         */
        void onReconnected();

        /**
         * Fired when the connection is timeout.
         */
        void onReconnectingTimeout();
    }

    public interface OnRecordEventListener {
        void onRecordStateChanged(int state);
    }

    private static final String TAG = "LiveSessionEvents";

    public final MxBinderSdk sdk;
    public final String binderId;
    /**
     * Holds the id of the latest SUBSCRIBE_BOARD request; it is non-null from subscribeEvents
     * until unsubscribeEvents, and cleanup uses it to decide whether to unsubscribe.
     */
    public String subscribeRequestId;
    /**
     * Last "state" string received; cleanup resets it to null.
     */
    public String boardState;

    /**
     * Each slot holds at most one listener and may be null; every dispatch checks for null first,
     * so an unset slot just drops its events.
     */
    public OnSessionEventListener sessionListener;
    public OnVoiceEventListener voiceListener;
    public OnDocumentShareEventListener documentShareListener;
    public OnScreenShareEventListener screenShareListener;
    public OnVideoEventListener videoListener;
    public OnConnectionEventListener connectionListener;
    public OnRecordEventListener recordListener;

    /**
     * Does not subscribe; events arrive only after subscribeEvents is called.
     */
    public LiveSessionEvents(MxBinderSdk client, String binderId) {
        Log.w(TAG, "binderId = " + binderId + " this=" + this);
        this.sdk = client;
        this.binderId = binderId;
    }

    /**
     * A response carrying "state" is handled only as a state change, and any "event" list in the
     * same response is skipped; a response with neither key does nothing.
     */
    public final void handleSubscribedData(JsonResponseData dataResp) {
        Log.d(TAG, "onSubscribed dataResp = " + dataResp + " this=" + this);
        if (dataResp == null) {
            Log.e(TAG, "onSubscribed dataResp IS NULL!");
            return;
        }
        // First check if current subscribed event is "state"
        if (dataResp.hasKey("state")) {
            boardState = dataResp.stringValueWithKey("state");
            Log.i(TAG, "onSubscribed: mBoardState= " + boardState);
            // The two board states are only recorded, MEET_STATE_UPTODATE also fires
            // onSessionReady, and any other state is just stored.
            if ("BOARD_STATE_READY".equals(boardState) ||
                    "BOARD_STATE_UPTODATE".equals(boardState)) {
                // Nothing to do here
            } else if ("MEET_STATE_UPTODATE".equals(boardState)) {
                if (sessionListener != null) {
                    sessionListener.onSessionReady();
                }
            }
        } else if (dataResp.hasKey("event")) {
            // Events are dispatched in list order. A missing or unknown "name" matches no branch,
            // because the constant is the receiver of equals, so the event is skipped without
            // error.
            List<JsonResponseData> eventList = dataResp.datasWithKey("event");
            for (JsonResponseData eventData : eventList) {
                String event = eventData.stringValueWithKey("name");
                Log.d(TAG, "onSubscribed eventName= " + event + " this=" + this);
                // Parse the event
                if ("MEET_TELEPHONY_CONF_READY".equals(event)) {
                    if (sessionListener != null) {
                        sessionListener.onSessionUpdated();
                    }
                } else if ("MEET_AUDIO_CONF_STARTED".equals(event)) {
                    // The voice listener is told before the session listener, and both calls are
                    // independent, so either slot may be unset.
                    if (voiceListener != null) {
                        voiceListener.onAudioConfStarted();
                    }
                    if (sessionListener != null) {
                        sessionListener.onSessionUpdated();
                    }
                } else if ("MEET_DS_CONF_UPDATED".equals(event)) {
                    if (screenShareListener != null) {
                        screenShareListener.onScreenShareConfUpdated();
                    }
                } else if ("MEET_RECONNECTED".equals(event)) {
                    if (connectionListener != null) {
                        connectionListener.onReconnected();
                    }
                } else if ("MEET_DISCONNECTED".equals(event)) {
                    if (connectionListener != null) {
                        connectionListener.onDisconnected();
                    }
                } else if ("MEET_PAGE_SHARING_STOPPED".equals(event)) {
                    if (documentShareListener != null) {
                        documentShareListener.onPageSharingStopped();
                    }
                    if (screenShareListener != null) {
                        // This event carries no conference id, so screen share listeners must
                        // accept null here.
                        screenShareListener.onScreenShareStopped(null);  // Fire stop event
                    }
                } else if ("MEET_DS_CONF_STARTED".equals(event)) {
                    if (screenShareListener != null) {
                        screenShareListener.onScreenShareConfStarted();
                    }
                    if (sessionListener != null) {
                        sessionListener.onSessionUpdated();
                    }
                } else if ("MEET_HOST_CHANGED".equals(event)) {
                    if (sessionListener != null) {
                        sessionListener.onHostChange();
                    }
                } else if ("MEET_TIMEOUT".equals(event)) {
                    // A timeout fires both the connection's reconnecting timeout and session
                    // expiry, while MEET_EXPIRED below fires only expiry.
                    if (connectionListener != null) {
                        connectionListener.onReconnectingTimeout();
                    }
                    if (sessionListener != null) {
                        sessionListener.onSessionExpired();
                    }
                } else if ("MEET_RECORDING_UPDATE".equals(event)) {
                    // Read as an int and passed on unchanged, with no mapping to the screen share
                    // constants.
                    int state = eventData.intValueWithKey("status");
                    if (recordListener != null) {
                        recordListener.onRecordStateChanged(state);
                    }
                } else if ("MEET_DS_STATUS_UPDATED".equals(event)) {
                    if (screenShareListener != null) {
                        // Example: status 25 goes to onScreenShareResumed, and 30 falls through
                        // with no call. The fields are read only when a screen share listener is
                        // set.
                        int status = (int) eventData.longValueWithKey("status");
                        // The "page_id" field is what is passed as the conference id to
                        // onScreenShareStopped and onScreenShareStarted.
                        String confId = eventData.stringValueWithKey("page_id");
                        switch (status) {
                            case SCREEN_SHARE_STOPPED:
                                screenShareListener.onScreenShareStopped(confId);
                                break;
                            case SCREEN_SHARE_STARTED:
                                screenShareListener.onScreenShareStarted(confId);
                                break;
                            case SCREEN_SHARE_PAUSED:
                                screenShareListener.onScreenSharePaused();
                                break;
                            case SCREEN_SHARE_RESUMED:
                                screenShareListener.onScreenShareResumed();
                                break;
                            case SCREEN_SHARE_REMOTE_CONTROL:
                                break;
                            default:
                                break;
                        }
                    }
                } else if ("MEET_AUDIO_UNMUTED_BY_HOST".equals(event)) {
                    if (voiceListener != null) {
                        voiceListener.onAudioUnmutedByHost();
                    }
                } else if ("MEET_AUDIO_MUTED_BY_HOST".equals(event)) {
                    if (voiceListener != null) {
                        voiceListener.onAudioMutedByHost();
                    }
                } else if ("MEET_AUDIO_CONF_ENDED".equals(event)) {
                    if (voiceListener != null) {
                        voiceListener.onAudioConfEnded();
                    }
                } else if ("MEET_AUDIO_CONF_UPDATED".equals(event)) {
                    if (voiceListener != null) {
                        voiceListener.onAudioConfUpdated();
                    }
                } else if ("MEET_DS_CONF_ENDED".equals(event)) {
                    if (screenShareListener != null) {
                        screenShareListener.onScreenShareConfEnded();
                    }
                } else if ("MEET_PAGE_SHARING_SWITCHED".equals(event)) {
                    if (documentShareListener != null) {
                        documentShareListener.onPageSharingSwitched();
                    }
                } else if ("MEET_PRESENTER_CHANGED".equals(event)) {
                    if (sessionListener != null) {
                        sessionListener.onPresenterChange();
                    }
                } else if ("MEET_EXPIRED".equals(event)) {
                    if (sessionListener != null) {
                        sessionListener.onSessionExpired();
                    }
                } else if ("MEET_ELAPSED_TIME".equals(event)) {
                    // Read as an int, so the long parameter of onSessionTimeEasped never gets a
                    // value outside the int range from here.
                    int elapsedTime = eventData.intValueWithKey("elapsed_time");
                    if (sessionListener != null) {
                        sessionListener.onSessionTimeEasped(elapsedTime);
                    }
                } else if ("MEET_LOCK_STATUS_CHANGED".equals(event)) {
                    if (sessionListener != null) {
                        sessionListener.onSessionLockStateChange();
                    }

                } else if ("MEET_ENDED".equals(event)) {
                    if (sessionListener != null) {
                        sessionListener.onSessionEnded();
                    }
                } else if ("MEET_VIDEO_CONF_STARTED".equals(event)) {
                    if (videoListener != null) {
                        videoListener.onVideoConfStarted();
                    }
                    if (sessionListener != null) {
                        sessionListener.onSessionUpdated();
                    }
                } else if ("MEET_VIDEO_CONF_ENDED".equals(event)) {
                    if (videoListener != null) {
                        videoListener.onVideoConfEnded();
                    }
                } else if ("MEET_VIDEO_CONF_UPDATED".equals(event)) {
                    if (videoListener != null) {
                        videoListener.onVideoConfUpdated();
                    }
                } else if ("MEET_LASER_POINT_MOVED".equals(event)) {
                    if (documentShareListener != null) {
                        // Page id and coordinates are read only when a listener is set; the raw
                        // long values pass through with no scaling.
                        String page_id = eventData.stringValueWithKey("page_id");
                        long nx = eventData.longValueWithKey("laser_px");
                        long ny = eventData.longValueWithKey("laser_py");
                        documentShareListener.onLaserPointerMoved(page_id, nx, ny);
                    }
                } else if ("MEET_LASER_POINT_CLEARED".equals(event)) {
                    if (documentShareListener != null) {
                        String page_id = eventData.stringValueWithKey("page_id");
                        documentShareListener.onLaserPointerCleared(page_id);
                    }

                }
            }
        }
    }

    /**
     * Unsubscribes only while a request id is recorded, so a second cleanup, or one after
     * unsubscribeEvents, sends nothing. Clearing the slots afterwards means responses that still
     * arrive are parsed but reach no listener.
     */
    public void cleanup() {
        Log.w(TAG, "cleanup mReqIdSubscribed=" + subscribeRequestId);
        if (subscribeRequestId != null) {
            unsubscribeEvents();
        }

        voiceListener = null;
        screenShareListener = null;
        sessionListener = null;
        connectionListener = null;
        documentShareListener = null;
        recordListener = null;
        videoListener = null;
        boardState = null;
    }

    public void setOnConnectionEventCallback(OnConnectionEventListener listener) {
        connectionListener = listener;
    }

    public void setOnDocumentShareEventCallback(OnDocumentShareEventListener listener) {
        Log.d(TAG, "setOnDocumentShareEventCallback listener=" + listener);
        documentShareListener = listener;
    }

    public void setOnRecordEventListener(OnRecordEventListener listener) {
        recordListener = listener;
    }

    public void setOnScreenShareEventCallback(OnScreenShareEventListener listener) {
        screenShareListener = listener;
    }

    public void setOnSessionEventCallback(OnSessionEventListener listener) {
        sessionListener = listener;
    }

    public void setOnVideoEventCallback(OnVideoEventListener listener) {
        videoListener = listener;
    }

    public void setOnVoiceEventCallback(OnVoiceEventListener listener) {
        voiceListener = listener;
    }

    /**
     * Each call makes a new UUID and overwrites subscribeRequestId, so only the latest id is kept
     * and only that one is unregistered later.
     */
    public void subscribeEvents() {
        Log.d(TAG, "subscribeEvents this=" + this);

        JsonRequest boardSubsReq = new JsonRequest("SUBSCRIBE_BOARD");
        String reqId = UUID.randomUUID().toString();
        boardSubsReq.setRequestId(reqId);
        subscribeRequestId = reqId;
        boardSubsReq.setObjectId(binderId);

        // The listener is registered before the request is sent, so a response to this id cannot
        // arrive before a listener exists for it.
        this.sdk.registerSubscribeListener(reqId, new LiveSessionSubscribeListener(this));
        this.sdk.sendLongRequest(boardSubsReq);
    }

    /**
     * Drops the subscribe listener first, so pushes under the old id stop reaching this object
     * before the server has answered the unsubscribe.
     */
    public void unsubscribeEvents() {
        Log.w(TAG, "unsubscribeEvents");

        sdk.unregisterSubscribeListener(subscribeRequestId);
        // Clearing the id keeps cleanup from unsubscribing a second time.
        subscribeRequestId = null;

        JsonRequest boardSubsReq = com.google.android.gms.internal.places.a_2.u("UNSUBSCRIBE_BOARD");
        // Unlike the subscribe request, this one is tied only to the binder id and carries no
        // subscription request id.
        boardSubsReq.setObjectId(binderId);

        // The reply goes to a fresh UnsubscribeEventsListener, and the outcome is not reported
        // back to the caller of this method.
        this.sdk.sendRequest(boardSubsReq, new UnsubscribeEventsListener());
    }
}
