/*
 * Implements the SDK's audio VoIP provider on top of an AudioController, with server settings read
 * from binder properties. initWith must run first: it stores the SDK and session interactor that
 * joinVoip, logging and peer lookups use, and subscribes to live session events. joinVoip either
 * defers the request on a main-thread timer when server info is missing, or builds the transport
 * config, obtains the controller and starts the join. AudioEventListener then sets componentValid
 * and mMyAudioStatus from controller callbacks. Most operations refuse to run until componentValid
 * is true, and a reconnect tears audio down and rejoins using the saved status.
 */
package com.belrazo.meetsdk.audio;

import com.belrazo.meetsdk.SessionError;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrazo.audio.AudioConfig;
import com.belrazo.audio.AudioController;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.core.internal.AudioProviderEventListener;
import com.belrazo.core.internal.MutePeerCallback;
import com.belrazo.core.internal.MuteAllCallback;
import com.belrazo.core.internal.MuteSelfCallback;
import com.belrazo.core.internal.QuitVoipCallback;
import com.belrazo.core.internal.UnmutePeerCallback;
import com.belrazo.core.internal.UnmuteSelfCallback;
import com.belrazo.core.internal.AudioCallbackAdapter;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.mxtp.EdgeServerInfo;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtp.TPConfig;
import com.belrazo.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioProviderImpl implements MxVoipProvider, MxComponent {

    /**
     * Application context handed to AudioController.getInstance whenever a controller is created.
     */
    public final Context context;
    /**
     * One-shot: AudioEventListener calls it on Left or on an error and then clears it.
     */
    public MxVoipProvider.OnVoipLeftListener leftListener;
    public VoipProvider.OnVoipEventListener mEventListener;
    public MxVoipProvider.OnVoipRosterEventListener rosterEventListener;
    public MxBinderSdk mSdk;
    public LiveSessionInteractor mLiveSessionInteractor;
    public LiveSessionEvents mLiveSessionEvents;
    /**
     * Set by AudioEventListener on a Joined status and cleared by cleanup and by cleanupAudio. It
     * gates most operations here.
     */
    public boolean componentValid = false;
    /**
     * Obtained from AudioController.getInstance. It is null before the first joinVoip that gets
     * this far and after cleanupAudio.
     */
    public AudioController mAudioController;
    /**
     * Created once and reused when the controller is obtained again, so callbacks keep reaching
     * this provider.
     */
    public AudioEventListener mListener;
    /**
     * The own audio state, kept current by roster and status callbacks. It survives cleanupAudio
     * so a reconnect can rejoin, and is reset by cleanup.
     */
    public Participant.VoipStatus mMyAudioStatus = Participant.VoipStatus.None;
    /**
     * Only the first join deferred for missing server info is stored here; ServerInfoTimeoutTask
     * clears it.
     */
    public PendingVoipJoin mPendingJoin;

    public AudioProviderImpl(Context ctx) {
        context = ctx;
    }

    /**
     * Releases the controller and marks the component invalid, then clears the audio status on the
     * own roster. It leaves mMyAudioStatus alone, because onSessionReconnected relies on it.
     */
    public final void cleanupAudio() {
        postLogToServer("cleanupAudio mAudioController=" + mAudioController);
        if (mAudioController != null) {
            Log.w(TAG, "cleanupAudio");
            // The static release runs before the field is nulled, so the next joinVoip obtains a
            // fresh instance.
            AudioController.releaseInstance();
            mAudioController = null;
            componentValid = false;
        }

        if (mLiveSessionInteractor != null) {
            Log.d(TAG, "cleanupAudio updateAudioComponentStatus to null");
            ((SessionRoster) mLiveSessionInteractor.getMyRoster()).updateAudioComponentStatus(null);
        }
    }

    @Override
    public void cleanup() {
        Log.i(TAG, "cleanup");
        postLogToServer("cleanup Audio Controller");
        // Cleared before cleanupAudio so the component is invalid even when no controller exists.
        componentValid = false;
        cleanupAudio();
        if (mLiveSessionEvents != null) {
            mLiveSessionEvents.cleanup();
            mLiveSessionEvents = null;
        }

        // Unlike cleanupAudio, a full cleanup forgets the own status, so no later reconnect
        // rejoins. Nulling the interactor makes postLogToServer fall back to local logging.
        mMyAudioStatus = Participant.VoipStatus.None;
        mLiveSessionInteractor = null;
        mSdk = null;
    }

    @Override
    public Participant.VoipStatus getAudioStatusBySSRC(long ssrc) {
        postLogToServer("getAudioStatusBySSRC ssrc=" + ssrc + " mAudioController=" + mAudioController);
        // Stays None when there is no controller, the component is invalid, or the controller
        // reports a state not mapped below.
        Participant.VoipStatus status = Participant.VoipStatus.None;
        if (mAudioController != null && isComponentValid()) {
            com.belrazo.audio.AudioController.AudioStatus audioStatus = mAudioController.getAudioStatusBySSRC(ssrc);
            switch (audioStatus) {
                case NotJoin:
                    status = Participant.VoipStatus.None;
                    break;
                case Muted:
                    status = Participant.VoipStatus.Mute;
                    break;
                case Unmuted:
                    status = Participant.VoipStatus.Unmute;
                    break;
            }
        }

        return status;
    }

    @Override
    public Long getSelfSSRC() {
        // Returns 0 when no controller exists.
        return mAudioController != null ? mAudioController.getSSRC() : 0L;
    }

    @Override
    public void initWith(MxBinderSdk sdk, LiveSessionInteractor liveSessionInteractor) {
        Log.i(TAG, "initWith sessionInteractor=" + liveSessionInteractor);
        mSdk = sdk;
        mLiveSessionInteractor = liveSessionInteractor;
        // Events are scoped to this binder, and the subscription lasts until cleanup calls
        // mLiveSessionEvents.cleanup.
        mLiveSessionEvents = new LiveSessionEvents(sdk, mLiveSessionInteractor.getBinderId());
        mLiveSessionEvents.setOnVoiceEventCallback(new AudioProviderEventListener(this));
        mLiveSessionEvents.subscribeEvents();
    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    @Override
    public boolean isMuted() {
        if (!componentValid) {
            Log.e(TAG, "isMuted failed because of invalid component");
            // An invalid component reports muted, while a valid one without a controller reports
            // unmuted.
            return true;
        }

        return mAudioController != null ? mAudioController.isMuted() : false;
    }

    @Override
    public void joinVoip(final MxVoipProvider.VoipConfig cfg, final VoipProvider.OnVoipEventListener listener, final ApiCallback<Void> callback) {
        Log.i(TAG, "joinVoip cfg=" + cfg + " callback=" + callback);
        postLogToServer("joinVoip cfg=" + cfg.toString());
        // Both lookups need mSdk and mLiveSessionInteractor, which are set by initWith.
        String address = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_address");
        String serverUrl = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_server_url");

        postLogToServer("serverInfoNotReady(): serverAddress is " + address + ", serverUrl=" + serverUrl);
        Log.i(TAG, "serverInfoNotReady(): serverAddress={}, serverUrl={}", address, serverUrl);
        // The join is deferred only when both the address and the URL are empty; if either is
        // present it goes ahead.
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(serverUrl)) {
            // Server information isn't available yet; fail the join if it doesn't arrive in time
            postLogToServer("joinVoip Server Information isn't ready, set a timer!");
            // The timer is 15000 ms on the main thread. Each deferred call schedules its own timer
            // carrying its own callback, even when an earlier join is already pending.
            new Handler(Looper.getMainLooper()).postDelayed(new ServerInfoTimeoutTask(this, callback), 15000L);
            // The first pending request is kept, and a second early call with a different config
            // does not replace it.
            if (mPendingJoin == null) {
                mPendingJoin = new PendingVoipJoin(this, cfg, listener, callback);
            }
            return;
        }

        AudioConfig conferenceConfig = new AudioConfig();

        conferenceConfig.tpConfig.meetId = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_id");
        conferenceConfig.tpConfig.token = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_token");
        conferenceConfig.tpConfig.serverAddr = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_server_name");
        String serverURL = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_conf_server_url");
        postLogToServer("Audio server url: " + serverURL);
        TPConfig tpConfig = conferenceConfig.tpConfig;
        tpConfig.serverUrl = serverURL;
        // The roster id identifies this participant to the audio server.
        tpConfig.rosterId = mLiveSessionInteractor.getMyRoster().getParticipantId();
        // Port properties are stored as long and narrowed to int.
        conferenceConfig.tpConfig.udpPort = (int) mSdk.getPropertyLongValue(mLiveSessionInteractor.getBinderId(), "", "audio_udp_port");
        conferenceConfig.tpConfig.tcpPort = (int) mSdk.getPropertyLongValue(mLiveSessionInteractor.getBinderId(), "", "audio_tcp_port");
        String settings = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "audio_edge_servers");
        conferenceConfig.tpConfig.zone = mSdk.getPropertyStringValue(mLiveSessionInteractor.getBinderId(), "", "user_zone");
        Log.i(TAG, "QueryAudioConfInfo and zone is " + conferenceConfig.tpConfig.zone);
        EdgeServerInfo edgeServer = new EdgeServerInfo();
        try {
            // Expects a JSON array of objects with availability_Zone, server_addr, port and
            // tcp_port. A parse error stops at that entry but keeps the servers added before it,
            // and the join continues.
            JSONArray jsonArray = new JSONArray(settings);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                edgeServer = new EdgeServerInfo();
                edgeServer.avaiabilityZone = obj.getString("availability_Zone");
                edgeServer.serverAddr = obj.getString("server_addr");
                edgeServer.udpPort = obj.getInt("port");
                edgeServer.tcpPort = obj.getInt("tcp_port");
                conferenceConfig.tpConfig.addEdgeServer(edgeServer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The conference token is masked so it never reaches the logs
        String trace = String.format("queryAudioConfInfo meetId=%s, token=%s, serverAddr=%s, zone=%s, rosterId=%s edgeServer=%s", conferenceConfig.tpConfig.meetId, "***", conferenceConfig.tpConfig.serverAddr, conferenceConfig.tpConfig.zone, conferenceConfig.tpConfig.rosterId, edgeServer);
        // The edgeServer in the trace is the last entry parsed, or a blank EdgeServerInfo if the
        // array was empty.
        Log.i(TAG, trace);
        postLogToServer(trace);

        // The event listener is replaced only when the join actually proceeds; a deferred join
        // leaves the previous one in place.
        mEventListener = listener;

        // The controller joins in the mute state requested by cfg.
        conferenceConfig.bJoinMuted = cfg.isMuted;
        // A controller is obtained on the first join and again after cleanupAudio has released it;
        // otherwise the existing one is reused.
        if (mAudioController == null) {
            postLogToServer("joinVoip initialize AudioController");
            try {
                if (mListener == null) {
                    mListener = new AudioEventListener(this);
                }
                mAudioController = AudioController.getInstance(context, mListener);
            } catch (Exception e) {
                // Any exception during creation fails the join with ERR_SESSION_COMPONENT_INVALID
                // and leaves mAudioController null, so the next join tries again.
                e.printStackTrace();
                postLogToServer("joinVoip initialize AudioController failed");
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
                }
                return;
            }
        }
        NetworkProxy proxy = null ;
        // A proxy is passed only when one is configured with a non-empty host; otherwise joinAudio
        // gets null.
        if (MXProxyInfoUtil.getInstance().getProxy() != null
                && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
            proxy = new NetworkProxy();
            proxy.proxy = MXProxyInfoUtil.getInstance().getProxy().proxy;
            proxy.port = MXProxyInfoUtil.getInstance().getProxy().port;
            proxy.authorization = MXProxyInfoUtil.getInstance().getProxy().authorization;
            proxy.name = MXProxyInfoUtil.getInstance().getProxy().name;
            proxy.pass = MXProxyInfoUtil.getInstance().getProxy().pass;
            proxy.httpEnabled = MXProxyInfoUtil.getInstance().getProxy().httpEnabled;
            proxy.httpsEnabled = MXProxyInfoUtil.getInstance().getProxy().httpsEnabled;
            proxy.socket5Enabled = MXProxyInfoUtil.getInstance().getProxy().socket5Enabled;
        }
        // Success here only completes the callback; componentValid waits for the Joined status
        // from AudioEventListener.
        mAudioController.joinAudio(conferenceConfig, proxy, new JoinVoipCallback(this, callback));
    }

    @Override
    public void muteAll(ApiCallback<Boolean> callback) {
        postLogToServer("muteAll");
        if (!isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }

            postLogToServer("muteAll component is invalid");
            return;
        }

        mAudioController.muteAll(new MuteAllCallback(this, callback));
    }

    @Override
    public void mutePeer(String rosterId, ApiCallback<Boolean> callback) {
        postLogToServer("mutePeer");
        if (!isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }

            postLogToServer("mutePeer component is invalid");
            return;
        }

        // Peers are addressed by roster id here but by SSRC in the controller. An unknown roster
        // id sends nothing to the controller.
        SessionRoster roster = (SessionRoster) mLiveSessionInteractor.getParticipantByRosterId(rosterId);
        if (roster != null) {
            mAudioController.mutePeer(roster.getSsrc(), new MutePeerCallback(this, callback));
        }
    }

    @Override
    public void muteSelf(ApiCallback<Void> callback) {
        Log.w(TAG, "muteSelf callback=" + callback);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }

            Log.e(TAG, "muteSelf failed because of invalid component");
            postLogToServer("muteSelf failed because of invalid component");
            return;
        }

        mAudioController.muteSelf(new MuteSelfCallback(this, callback));
    }

    @Override
    public void onSessionReconnected() {
        postLogToServer("onSessionReconnected mMyAudioStatus=" + mMyAudioStatus);
        // Rejoins only if this user was in audio before the reconnect, restoring the same mute
        // state. The null callback means no caller hears the result.
        if (mMyAudioStatus != Participant.VoipStatus.None) {
            MxVoipProvider.VoipConfig cfg = new MxVoipProvider.VoipConfig();
            cfg.isMuted = mMyAudioStatus == Participant.VoipStatus.Mute;
            // Reuses the event listener stored by the last joinVoip that proceeded.
            joinVoip(cfg, mEventListener, null);
        }
    }

    @Override
    public void onSessionReconnecting() {
        postLogToServer("onSessionReconnecting ");
        // Releases the controller but keeps the saved status, so onSessionReconnected can rejoin
        // afterwards.
        cleanupAudio();
    }

    @Override
    public void onSessionReconnectingTimeout() {
        postLogToServer("onSessionReconnectingTimeout ");
    }

    @Override
    public void postLogToServer(String log) {
        // Logs go to the server through the session while an interactor is set, and to the local
        // log before initWith and after cleanup.
        if (mLiveSessionInteractor != null) {
            mLiveSessionInteractor.postServerLog("AudioProviderImpl", log);
        } else {
            Log.w("AudioProviderImpl", log);
        }
    }

    @Override
    public void quitVoip(ApiCallback<Void> callback) {
        Log.i(TAG, "quitVoip mAudioController=" + mAudioController);
        postLogToServer("quitVoip mAudioController=" + mAudioController);
        // An invalid component is only logged here; leaving still goes ahead whenever a controller
        // exists.
        if (!componentValid) {
            Log.w(TAG, "quitVoip failed because of invalid component");
        }

        if (mAudioController != null) {
            mAudioController.leaveAudio(new QuitVoipCallback(this, callback));
        }
    }

    @Override
    public void sendDTMF(char key, ApiCallback<Boolean> callback) {
        Log.w(TAG, "sendDTMF " + key);
        postLogToServer("sendDTMF " + key);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }

            Log.e(TAG, "sendDTMF failed because of invalid component");
            return;
        }

        if (mAudioController == null) {
            if (callback != null) {
                Log.w(TAG, "sendDTMF but mAudioController == null");
                // A missing controller on a valid component completes with FALSE instead of
                // failing.
                callback.onCompleted(Boolean.FALSE);
            }
            return;
        }

        mAudioController.sendDTMF(key, new AudioCallbackAdapter(callback));
    }

    @Override
    public void setOnLeftListener(MxVoipProvider.OnVoipLeftListener listener) {
        // The listener is replaced outright, and AudioEventListener clears it after calling it
        // once.
        this.leftListener = listener;
    }

    @Override
    public void setOnRosterEventListener(MxVoipProvider.OnVoipRosterEventListener listener) {
        this.rosterEventListener = listener;
    }

    @Override
    public void unmutePeer(String rosterId, ApiCallback<Boolean> callback) {
        postLogToServer("unmutePeer");
        if (!isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }

            postLogToServer("unmutePeer component is invalid");
            return;
        }

        // Same lookup as mutePeer: an unknown roster id sends nothing to the controller.
        SessionRoster roster = (SessionRoster) mLiveSessionInteractor.getParticipantByRosterId(rosterId);
        if (roster != null) {
            mAudioController.unmutePeer(roster.getSsrc(), new UnmutePeerCallback(this, callback));
        }

    }

    @Override
    public void unmuteSelf(ApiCallback<Void> callback) {
        Log.w(TAG, "unmuteSelf mComponentValid=" + componentValid);
        postLogToServer("unmuteSelf mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }

            Log.e(TAG, "unmuteSelf failed because of invalid component");
            postLogToServer("unmuteSelf failed because of invalid component");
            return;
        }

        mAudioController.unmuteSelf(new UnmuteSelfCallback(this, callback));

    }

    private static final String TAG = "AudioProviderImpl";
}
