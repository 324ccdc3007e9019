package com.belrazo.audio;

import android.os.Handler;
import android.os.Looper;

import com.belrazo.isdk.core.MxBinderSdkCoreWrapper;
import com.belrazo.mxtp.NetworkProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the native audio engine (libmxaudio) behind the native methods of
 * AudioControllerImpl, which the JVM host can't load (the tests' ShadowAudioControllerImpl hands
 * those methods to it): it keeps the state the calls make (joined, this client's SSRC, who is
 * muted) and answers the way the engine does, pending calls completed by notifications posted to
 * the main looper. The meet's conference on the chat server is told of this client's roster joining
 * (with its SSRC) and leaving, as the server gives each roster the SSRC of its audio. No sound is
 * sent or played.
 */
public final class AudioEngineStandIn {
    private static final int RET_PENDING = -2;
    private static final int RET_NO_ERROR = 0;
    private static long nextSsrc = 1000;

    private final AudioControllerImpl controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private AudioController.AudioSessionState state = AudioController.AudioSessionState.None;
    private long ssrc;
    private boolean muted;
    /** The conference (the meet) and roster joined as. */
    private String confId;
    private String rosterId;
    /** The key tones sent into the conference, in order. */
    public final StringBuilder tones = new StringBuilder();
    /** SSRC to muted, for the peers the engine knows. */
    private final Map<Long, Boolean> peers = new LinkedHashMap<>();

    public AudioEngineStandIn(AudioControllerImpl controller) {
        this.controller = controller;
    }

    public long create() {
        created = true;
        return System.identityHashCode(this) | 1L;
    }

    public void destroy() {
        created = false;
        state = AudioController.AudioSessionState.None;
        peers.clear();
    }

    public int join(AudioConfig cfg, NetworkProxy proxy) {
        if (!created || state == AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        ssrc = nextSsrc++;
        muted = cfg != null && cfg.bJoinMuted;
        confId = cfg == null ? null : cfg.tpConfig.meetId;
        rosterId = cfg == null ? null : cfg.tpConfig.rosterId;
        state = AudioController.AudioSessionState.Joining;
        handler.post(() -> {
            state = AudioController.AudioSessionState.Joined;
            MxBinderSdkCoreWrapper.rosterAudio(confId, rosterId, ssrc);
            controller.onACStatusNotification(state.getValue());
            controller.onACRostersUpdate(rosters());
        });
        return RET_PENDING;
    }

    public int leave() {
        if (state != AudioController.AudioSessionState.Joined && state != AudioController.AudioSessionState.Joining) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        state = AudioController.AudioSessionState.Leaving;
        handler.post(() -> {
            List<AudioRoster> left = rosters();
            state = AudioController.AudioSessionState.Left;
            MxBinderSdkCoreWrapper.rosterAudio(confId, rosterId, 0);
            controller.onACRostersLeft(left);
            controller.onACStatusNotification(state.getValue());
        });
        return RET_PENDING;
    }

    public int setSelfMuted(boolean mute) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        muted = mute;
        handler.post(() -> controller.onACRostersUpdate(rosters()));
        return RET_PENDING;
    }

    public int setPeerMuted(long peerSsrc, boolean mute) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        if (!peers.containsKey(peerSsrc)) {
            return AudioErrorCode.INVALID_PARAM.getValue();
        }
        peers.put(peerSsrc, mute);
        handler.post(() -> controller.onACRostersUpdate(rosters()));
        return RET_PENDING;
    }

    public int muteAll() {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        for (Long peer : peers.keySet()) {
            peers.put(peer, true);
        }
        handler.post(() -> controller.onACRostersUpdate(rosters()));
        return RET_NO_ERROR;
    }

    /** A key tone goes out only in a joined conference (kept in {@link #tones}); nothing is played. */
    public int sendDTMF(char key) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        tones.append(key);
        return RET_NO_ERROR;
    }

    public int getPeerAudioStatus(long peerSsrc) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioController.AudioStatus.NotJoin.getValue();
        }
        Boolean peerMuted = peerSsrc == ssrc ? Boolean.valueOf(muted) : peers.get(peerSsrc);
        if (peerMuted == null) {
            return AudioController.AudioStatus.NotJoin.getValue();
        }
        return (peerMuted ? AudioController.AudioStatus.Muted : AudioController.AudioStatus.Unmuted).getValue();
    }

    public long getSSRC() {
        return state == AudioController.AudioSessionState.Joined ? ssrc : 0;
    }

    public boolean isMuted() {
        return muted;
    }

    private List<AudioRoster> rosters() {
        List<AudioRoster> list = new ArrayList<>();
        list.add(new AudioRoster(ssrc, muted));
        for (Map.Entry<Long, Boolean> peer : peers.entrySet()) {
            list.add(new AudioRoster(peer.getKey(), peer.getValue()));
        }
        return list;
    }
}
