/*
 * Keeps the single current MeetSessionBridge and a stored callback hash. setCallSession registers
 * this manager as the session's listener. onCallSessionEnded detaches it, clears the session and
 * resets the hash to 0. Each state change is posted with whatever session is current at that
 * moment.
 */
package com.belrazo.binder.ui.call.mxaudio;

import com.belrazo.binder.internal.CallSessionListener;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.sdk.meet.model.MeetSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide holder of the current call session. It reposts session callbacks as
 * CallSessionEvents on the default EventBus.
 */
public class MXAudioCallManager implements CallSessionListener {
    public static MXAudioCallManager instance;
    public MeetSessionBridge callSession;
    public int callbackHash;

    public static MXAudioCallManager getInstance() {
        // Created lazily on first call, with a second check under the class lock so concurrent
        // first callers share one instance.
        if (instance == null) {
            synchronized (MXAudioCallManager.class) {
                if (instance == null) {
                    instance = new MXAudioCallManager();
                }
            }
        }
        return instance;
    }

    public MeetSessionBridge getCallSession() {
        return callSession;
    }

    public int getCallbackHash() {
        return callbackHash;
    }

    @Override
    public void onCallSessionEnded(MeetSessionBridge session) {
        // Clears the stored session whatever session is passed in, and resets callbackHash to 0
        // even when none was stored.
        if (callSession != null) {
            callSession.setListener(null);
            callSession = null;
        }
        callbackHash = 0;
    }

    public void onMeetStarted(MeetSessionBridge call, MeetSession meetSession) {
        // Posted with no data. Subscribers can tell it apart from state changes only by eventType.
        CallSessionEvent callSessionEvent = new CallSessionEvent(call, CallSessionEventType.MEET_STARTED);
        EventBus.getDefault().post(callSessionEvent);
    }

    @Override
    public void onCallStateChanged(CallState state) {
        // The event carries getCallSession() at the time of posting, which is null once the
        // session has ended. The new state travels in data.
        CallSessionEvent callSessionEvent = new CallSessionEvent(getCallSession(), CallSessionEventType.CALL_STATE_CHANGED);
        callSessionEvent.setData(state);
        EventBus.getDefault().post(callSessionEvent);
    }

    @Override
    public void onCallSessionReconnecting(MeetSessionBridge session) {

    }

    @Override
    public void onCallSessionReconnected(MeetSessionBridge session) {

    }

    @Override
    public void onCallSessionReconnectFailed(MeetSessionBridge session) {

    }

    public void setCallbackHash(int callbackHash) {
        this.callbackHash = callbackHash;
    }

    public void setCallSession(MeetSessionBridge callSession) {
        this.callSession = callSession;
        // The listener is attached only for a non-null session.
        if (this.callSession != null) {
            this.callSession.setListener(this);
        }
    }

    public enum CallSessionEventType {
        MEET_STARTED,
        ENDED,
        CALL_STATE_CHANGED;
    }

    /**
     * An inner, non-static class, so each event keeps a reference to the manager that created it.
     * data is mutable and is set here only for CALL_STATE_CHANGED.
     */
    public class CallSessionEvent {
        public final MeetSessionBridge callSession;
        public final CallSessionEventType eventType;
        public Object data;

        public CallSessionEvent(MeetSessionBridge callSession, CallSessionEventType eventType) {
            this.callSession = callSession;
            this.eventType = eventType;
        }

        public MeetSessionBridge getCallSession() {
            return callSession;
        }

        public CallSessionEventType getEventType() {
            return eventType;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }


}
