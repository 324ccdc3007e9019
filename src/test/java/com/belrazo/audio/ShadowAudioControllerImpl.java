package com.belrazo.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.belrazo.mxtp.StandInEngineContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the native audio engine (libmxaudio) behind AudioControllerImpl, which the JVM
 * host can't load: it keeps the state the calls make (joined, this client's SSRC, who is muted)
 * and answers the way the engine does, pending calls completed by notifications posted to the
 * main looper. No sound is sent or played.
 */
@Implements(AudioControllerImpl.class)
public class ShadowAudioControllerImpl {
    private static final int RET_PENDING = -2;
    private static final int RET_NO_ERROR = 0;
    private static long nextSsrc = 1000;

    @RealObject
    private AudioControllerImpl real;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private AudioController.AudioSessionState state = AudioController.AudioSessionState.None;
    private long ssrc;
    private boolean muted;
    /** SSRC to muted, for the peers the engine knows. */
    private final Map<Long, Boolean> peers = new LinkedHashMap<>();
    private final List<Character> dtmfSent = new ArrayList<>();

    /**
     * The real constructor runs, with a context whose class loader finds the engine library.
     */
    @Implementation
    protected void __constructor__(Context ctx, AudioController.OnACEventListener listener) {
        Shadow.invokeConstructor(AudioControllerImpl.class, real,
                ReflectionHelpers.ClassParameter.from(Context.class, ctx == null ? null : new StandInEngineContext(ctx)),
                ReflectionHelpers.ClassParameter.from(AudioController.OnACEventListener.class, listener));
    }

    @Implementation
    protected long nativeCreateNativeProvider(Context ctx, String libDirectory) {
        created = true;
        return System.identityHashCode(this) | 1L;
    }

    @Implementation
    protected void nativeDestroyNativeProvider(long handle) {
        created = false;
        state = AudioController.AudioSessionState.None;
        peers.clear();
    }

    @Implementation
    protected int nativeJoinAudio(long handle, AudioConfig cfg, com.belrazo.mxtp.NetworkProxy proxy) {
        if (!created || state == AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        ssrc = nextSsrc++;
        muted = cfg != null && cfg.bJoinMuted;
        state = AudioController.AudioSessionState.Joining;
        handler.post(() -> {
            state = AudioController.AudioSessionState.Joined;
            real.onACStatusNotification(state.getValue());
            real.onACRostersUpdate(rosters());
        });
        return RET_PENDING;
    }

    @Implementation
    protected int nativeLeaveAudio(long handle) {
        if (state != AudioController.AudioSessionState.Joined && state != AudioController.AudioSessionState.Joining) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        state = AudioController.AudioSessionState.Leaving;
        handler.post(() -> {
            List<AudioRoster> left = rosters();
            state = AudioController.AudioSessionState.Left;
            real.onACRostersLeft(left);
            real.onACStatusNotification(state.getValue());
        });
        return RET_PENDING;
    }

    @Implementation
    protected int nativeMuteSelf(long handle) {
        return setSelfMuted(true);
    }

    @Implementation
    protected int nativeUnmuteSelf(long handle) {
        return setSelfMuted(false);
    }

    private int setSelfMuted(boolean mute) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        muted = mute;
        handler.post(() -> real.onACRostersUpdate(rosters()));
        return RET_PENDING;
    }

    @Implementation
    protected int nativeMutePeer(long handle, long peerSsrc) {
        return setPeerMuted(peerSsrc, true);
    }

    @Implementation
    protected int nativeUnmutePeer(long handle, long peerSsrc) {
        return setPeerMuted(peerSsrc, false);
    }

    private int setPeerMuted(long peerSsrc, boolean mute) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        if (!peers.containsKey(peerSsrc)) {
            return AudioErrorCode.INVALID_PARAM.getValue();
        }
        peers.put(peerSsrc, mute);
        handler.post(() -> real.onACRostersUpdate(rosters()));
        return RET_PENDING;
    }

    @Implementation
    protected int nativeMuteAll(long handle) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        for (Long peer : peers.keySet()) {
            peers.put(peer, true);
        }
        handler.post(() -> real.onACRostersUpdate(rosters()));
        return RET_NO_ERROR;
    }

    @Implementation
    protected int nativeSendDTMF(long handle, char key) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioErrorCode.INVALID_STATE.getValue();
        }
        dtmfSent.add(key);
        return RET_NO_ERROR;
    }

    @Implementation
    protected int nativeSetEcStatus(long handle, int ecStatus) {
        return RET_NO_ERROR;
    }

    @Implementation
    protected int nativeSetAecmMode(long handle, int aecMode, boolean cngMode) {
        return RET_NO_ERROR;
    }

    @Implementation
    protected int nativeGetPeerAudioStatus(long handle, long peerSsrc) {
        if (state != AudioController.AudioSessionState.Joined) {
            return AudioController.AudioStatus.NotJoin.getValue();
        }
        Boolean peerMuted = peerSsrc == ssrc ? Boolean.valueOf(muted) : peers.get(peerSsrc);
        if (peerMuted == null) {
            return AudioController.AudioStatus.NotJoin.getValue();
        }
        return (peerMuted ? AudioController.AudioStatus.Muted : AudioController.AudioStatus.Unmuted).getValue();
    }

    @Implementation
    protected long nativeGetSSRC(long handle) {
        return state == AudioController.AudioSessionState.Joined ? ssrc : 0;
    }

    @Implementation
    protected boolean nativeIsMuted(long handle) {
        return muted;
    }

    /**
     * A peer joins the conference the way the audio server would announce it.
     */
    public void peerJoined(long peerSsrc, boolean peerMuted) {
        peers.put(peerSsrc, peerMuted);
        handler.post(() -> real.onACRostersUpdate(rosters()));
    }

    public List<Character> getDtmfSent() {
        return Collections.unmodifiableList(dtmfSent);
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
