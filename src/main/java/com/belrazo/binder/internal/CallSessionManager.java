/*
 * Keeps a process-wide record of calls built from the current user's call logs and decides which
 * incoming call rings. setCallManager with a non-null listener subscribes a call-log interactor
 * that reports back to this object. The created and updated handlers look up or create Call
 * objects in two maps keyed by call id, track the pending call in currentCall and the active
 * session in lastCallSession, and pass updated calls to the listener. Passing null tears this
 * down; tryCancelCall and ensureCallSessionNull read and reset the same fields.
 */
package com.belrazo.binder.internal;

import android.util.SparseBooleanArray;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.meet.model.MeetSession;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallSessionManager implements UserCallLogsInteractor.OnUserCallLogCallback {
    /**
     * Declared volatile so the double-checked lazy init in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile CallSessionManager sInst;

    public UserCallLogsInteractor userCallLogsInteractor;
    public CallListListener callsListener;
    public Call currentCall; // the incoming call that is waiting for the user to take action
    public BinderCallSession lastCallSession;
    /**
     * Holds calls of type 20 by call id. An entry is reused across created and updated events, so
     * one Call object stands for a call over its life; the map is cleared only when the listener
     * is removed.
     */
    public final HashMap<String, Call> incomingCalls = new HashMap<>();
    /**
     * Holds calls of type 10, keyed and reused the same way as incomingCalls.
     */
    public final HashMap<String, Call> ucCalls = new HashMap<>();
    /**
     * Keys are ApiCallback hash codes flagged as canceled, and tryCancelCall consumes an entry by
     * deleting it.
     */
    public final SparseBooleanArray canceledCallbacks = new SparseBooleanArray();

    public static CallSessionManager getInstance() {
        if (sInst == null) {
            synchronized (CallSessionManager.class) {
                if (sInst == null) {
                    sInst = new CallSessionManager();
                }
            }
        }
        return sInst;
    }

    /**
     * Returns true only when the callback's hash code is flagged. It then updates the log, if
     * given, to status 200, leaves or ends the live meet and clears the flag, so a repeat call
     * with the same callback returns false. A null callback returns false.
     */
    public boolean tryCancelCall(ApiCallback callback, UserCallLog log) {
        if (callback != null && canceledCallbacks.get(callback.hashCode())) {
            Log.i("ae", "tryCancelCall: cancel -> {}", callback);
            if (log != null) {
                Log.i("ae", "tryCancelCall: update call status to CANCELED. calllog={}", log);
                UserCallLogsInteractor interactor =
                        InteractorFactory.getInstance().makeUserCallLogsInteractor();
                interactor.updateCallLog(log, 200, new CancelCallCallback());
            }
            LiveMeetManager.getInst().leaveOrEndMeet(null);
            Log.i("ae", "removeCanceledCallback: apiCallback={}", callback);
            canceledCallbacks.delete(callback.hashCode());
            return true;
        }
        return false;
    }

    @Override
    public void onUserCallLogsCreated(List<UserCallLog> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }

        // Only type-20 logs are collected here; type-10 logs are just recorded in ucCalls.
        List<Call> callList = new ArrayList<>();

        for (UserCallLog log : logs) {
            if (log != null) {
                Call call = null;
                int callType = log.getCallType();
                if (callType == 20) {
                    call = incomingCalls.get(log.getCallId());
                    if (call == null) {
                        call = new Call(log);
                        incomingCalls.put(log.getCallId(), call);
                    }
                    callList.add(call);
                } else if (callType == 10) {
                    call = ucCalls.get(log.getCallId());
                    if (call == null) {
                        call = new Call(log);
                        ucCalls.put(log.getCallId(), call);
                    }
                }
            }
        }

        if (!callList.isEmpty()) {
            // Only the first collected call is considered for ringing; later ones in the batch are
            // stored but not acted on.
            Call call = callList.get(0);
            Log.i("ae", "onUserCallLogsCreated: call={}", call);

            if (call != null && (call.getCallState() == CallState.INITIALIZED ||
                    call.getCallState() == CallState.RINGING)) {
                Log.i("ae", "handleIncomingCall: begin");

                // ensureCallSessionNull can clear a stale lastCallSession and currentCall as a
                // side effect, so it runs before currentCall is checked.
                if (!ensureCallSessionNull() || LiveMeetManager.isMeetInProgress()) {
                    Log.w("ae", "handleIncomingCall: already in a call/meet!");
                    return;
                }

                // A second incoming call while one is pending is logged and ignored, so at most
                // one call rings at a time.
                if (currentCall == null) {
                    Log.i("ae", "handleIncomingCall: received a new call");
                    currentCall = call;
                    // currentCall is set before the RINGING update is sent, so a later update
                    // reporting this call as finished finds and resets it.
                    BinderCallSession.updateCallLog(currentCall, CallState.RINGING,
                            new IncomingCallCallback(this, currentCall));
                } else {
                    Log.w("ae", "handleIncomingCall: call existing");
                }
                Log.i("ae", "handleIncomingCall: end");
            }
        }
    }

    @Override
    public void onUserCallLogsDeleted(List<UserCallLog> logs) {
        // NA
    }

    @Override
    public void onUserCallLogsUpdated(List<UserCallLog> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }

        // the updated call log list
        List<Call> callList = new ArrayList<>();

        CallState callState;
        // Unlike the created handler, every call of type 20 or 10 goes into callList for the
        // listener, and logs of other types are skipped.
        for (UserCallLog calllog : logs) {
            if (calllog == null) continue;
            int callType = calllog.getCallType();
            Call call = null;
            if (callType == 20) {
                call = incomingCalls.get(calllog.getCallId());
                if (call == null) {
                    call = new Call(calllog);
                    incomingCalls.put(calllog.getCallId(), call);
                }
                callList.add(call);
            } else if (callType == 10) {
                call = ucCalls.get(calllog.getCallId());
                if (call == null) {
                    call = new Call(calllog);
                    ucCalls.put(calllog.getCallId(), call);
                }
                callList.add(call);
            }
            if (call == null) {
                continue;
            }

            // reset the pending incoming call once it has finished
            callState = call.getCallState();
            // For example, if the pending call's log comes back DECLINED, currentCall becomes null
            // and the next incoming call can ring.
            if (currentCall != null && currentCall.equals(call) &&
                    (callState == CallState.CANCELED || callState == CallState.DECLINED
                            || callState == CallState.NO_ANSWER || callState == CallState.ENDED
                            || callState == CallState.FAILED)) {
                currentCall = null;
            }

            boolean isLastCallSession = lastCallSession != null && call.equals(lastCallSession.call);

            Log.i("ae", "onUserCallLogsUpdated: call={}, isLastCallSession={}", call,
                    isLastCallSession);
            if (isLastCallSession) {
                call.callLog.getCallType();

                // When the call belongs to lastCallSession and its state code is 200, 210, 220,
                // 230 or 240, the meet is left or ended if this user hosts it. The session is then
                // dropped below.
                if ((callState.code == 200 || callState.code == 210 || callState.code == 220
                        || callState.code == 230 || callState.code == 240)) {
                    if (LiveMeetManager.getInst().isHost()) {
                        Log.i("ae", "onUserCallLogsUpdated: end background meet");
                        LiveMeetManager.getInst().leaveOrEndMeet(null);
                    }
                }

                if (callState.code == 200 || callState.code == 210 || callState.code == 220
                        || callState.code == 230 || callState.code == 240) {
                    lastCallSession = null;
                }
            }
        }


        // The listener is called even with an empty list, as when every log in the batch has
        // another type.
        if (callsListener != null) {
            callsListener.onCallsUpdated(callList);
        }
    }

    /**
     * A non-null listener starts contact search and subscribes to the current user's call logs.
     * Null cleans up contact search, forgets both tracked calls, clears both maps and cleans up
     * the interactor.
     */
    public void setCallManager(CallListListener callsManager) {
        callsListener = callsManager;

        if (callsListener != null) {
            ContactsSearchApi.getInstance().initialize();

            userCallLogsInteractor = InteractorFactory.getInstance().makeUserCallLogsInteractor();
            userCallLogsInteractor.init(MyProfileInteractorImpl.getInstance().getCurrentUser(), this);
            userCallLogsInteractor.subscribeCallLogs(new NoOpCallback3());
        } else {
            ContactsSearchApi.getInstance().cleanup();
            lastCallSession = null;
            currentCall = null;
            incomingCalls.clear();
            ucCalls.clear();

            if (userCallLogsInteractor != null) {
                userCallLogsInteractor.cleanup();
                userCallLogsInteractor = null;
            }
        }
    }

    /**
     * Returns false only while lastCallSession's meet is in progress. Otherwise it drops the
     * session, also clearing currentCall when it is that session's call, and returns true.
     */
    public boolean ensureCallSessionNull() {
        if (lastCallSession == null) {
            return true;
        }
        MeetSession meetSession = lastCallSession.meetSession;
        if (meetSession != null && meetSession.getMeet() != null && meetSession.getMeet().isInProgress()) {
            Log.w("ae", "ensureCallSessionNull: a session is in-progress");
            return false;
        }
        Log.i("ae", "ensureCallSessionNull: the last call session is invalid");
        if (currentCall != null && currentCall.equals(lastCallSession.call)) {
            Log.i("ae", "ensureCallSessionNull: reset last incoming call");
            currentCall = null;
        }
        lastCallSession = null;
        return true;
    }
}
