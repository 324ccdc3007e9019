package com.belrazo.binder.ui.call.uc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belrazo.binder.internal.CallListListener;
import com.belrazo.binder.internal.CallSessionListener;
import com.belrazo.binder.internal.CallSessionManager;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.sdk2.meet.model.Call;

import app.text.StringChecks;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide holder of the current phone (PBX/SIP) call session and of the call that is
 * ringing. It reposts the session's callbacks as CallSessionEvents, and call changes as
 * CallEvents, on the default EventBus.
 */
public class PBXCallManager implements CallSessionListener, CallListListener {
    public static PBXCallManager instance;
    public MeetSessionBridge callSession;
    public Call lastRingCall;
    public int callbackHash;
    public boolean initialized;
    /** The signed-in user whose calls the call session manager tells of. */
    public String userId;

    public static PBXCallManager getInstance() {
        if (instance == null) {
            synchronized (PBXCallManager.class) {
                if (instance == null) {
                    instance = new PBXCallManager();
                }
            }
        }
        return instance;
    }

    public static final String MISSED_CALL_CHANNEL_ID = "pbx_missed_call";

    /**
     * Posts a missed-call notification with message under the given id.
     */
    public static void showNotification(Context context, String message, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(MISSED_CALL_CHANNEL_ID,
                    "Missed calls", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MISSED_CALL_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_missed)
                .setContentText(message)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    /**
     * Once signed in: the call session manager tells this manager of the user's calls (its call
     * logs and incoming calls); again when another user signed in without this one signing out.
     */
    public void initialize() {
        String me = MyProfileInteractorImpl.getInstance().getCurrentUser().getObjectId();
        if (!initialized || !java.util.Objects.equals(me, userId)) {
            if (initialized) {
                CallSessionManager.getInstance().setCallManager(null);
            }
            CallSessionManager.getInstance().setCallManager(this);
            userId = me;
        }
        initialized = true;
    }

    /**
     * Ends the manager's hold on the session and the ringing call.
     */
    public void cleanup() {
        if (initialized) {
            CallSessionManager.getInstance().setCallManager(null);
        }
        setCallSession(null);
        lastRingCall = null;
        callbackHash = 0;
        initialized = false;
    }

    /**
     * Whether a SIP call to user can be placed: SIP must be configured for this user, and the
     * peer must be someone else.
     */
    public boolean isSIPCallEnabled(UserObject user) {
        if (user == null || user.isMyself()) {
            return false;
        }
        return MyProfileInteractorImpl.getInstance().isSIPConfigured()
                && !StringChecks.isEmpty(MyProfileInteractorImpl.getInstance().getSIPConfiguration());
    }

    public MeetSessionBridge getCallSession() {
        return callSession;
    }

    public void setCallSession(MeetSessionBridge session) {
        if (callSession != null && callSession != session) {
            callSession.setListener(null);
        }
        callSession = session;
        if (callSession != null) {
            callSession.setListener(this);
        }
    }

    public Call getLastRingCall() {
        return lastRingCall;
    }

    /**
     * The call ringing on this device; an UPDATE CallEvent tells the screens.
     */
    public void setLastRingCall(Call call) {
        lastRingCall = call;
        if (call != null) {
            EventBus.getDefault().post(new CallEvent(call, CallEventType.UPDATE));
        }
    }

    /** An incoming call: its ring screen opens (which makes it the ringing call), unless a call already rings. */
    @Override
    public void onCallsReceived(List calls) {
        for (Object call : calls) {
            Navigator.navigateToIncomingCall(ApplicationDelegate.getContext(), (Call) call, null);
        }
    }

    @Override
    public void onCallsUpdated(List calls) {
        for (Object call : calls) {
            EventBus.getDefault().post(new CallEvent((Call) call, CallEventType.UPDATE));
        }
    }

    public int getCallbackHash() {
        return callbackHash;
    }

    public void setCallbackHash(int callbackHash) {
        this.callbackHash = callbackHash;
    }

    @Override
    public void onCallSessionEnded(MeetSessionBridge session) {
        post(session, CallSessionEventType.ENDED, null);
        if (callSession != null) {
            callSession.setListener(null);
            callSession = null;
        }
        callbackHash = 0;
    }

    @Override
    public void onCallStateChanged(CallState state) {
        post(callSession, CallSessionEventType.CALL_STATE_CHANGED, state);
    }

    @Override
    public void onCallSessionReconnecting(MeetSessionBridge session) {
        post(session, CallSessionEventType.RECONNECTING, null);
    }

    @Override
    public void onCallSessionReconnected(MeetSessionBridge session) {
        post(session, CallSessionEventType.RECONNECTED, null);
    }

    @Override
    public void onCallSessionReconnectFailed(MeetSessionBridge session) {
        post(session, CallSessionEventType.RECONNECT_FAILED, null);
    }

    private void post(MeetSessionBridge session, CallSessionEventType type, Object data) {
        CallSessionEvent event = new CallSessionEvent(session, type);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    public enum CallEventType {
        UPDATE
    }

    public enum CallSessionEventType {
        ENDED,
        CALL_STATE_CHANGED,
        RECONNECTING,
        RECONNECTED,
        RECONNECT_FAILED
    }

    public static class CallEvent {
        public final Call call;
        public final CallEventType eventType;

        public CallEvent(Call call, CallEventType eventType) {
            this.call = call;
            this.eventType = eventType;
        }

        public Call getCall() {
            return call;
        }

        public CallEventType getEventType() {
            return eventType;
        }
    }

    public static class CallSessionEvent {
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
