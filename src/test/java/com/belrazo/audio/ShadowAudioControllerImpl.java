package com.belrazo.audio;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtp.StandInEngineContext;

/**
 * Hands AudioControllerImpl's native methods (libmxaudio, which the JVM host can't load) to the
 * audio engine's stand-in, AudioEngineStandIn in stubs/.
 */
@Implements(AudioControllerImpl.class)
public class ShadowAudioControllerImpl {
    @RealObject
    private AudioControllerImpl real;

    private AudioEngineStandIn engine;

    public AudioEngineStandIn engine() {
        if (engine == null) {
            engine = new AudioEngineStandIn(real);
        }
        return engine;
    }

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
        return engine().create();
    }

    @Implementation
    protected void nativeDestroyNativeProvider(long handle) {
        engine().destroy();
    }

    @Implementation
    protected int nativeJoinAudio(long handle, AudioConfig cfg, NetworkProxy proxy) {
        return engine().join(cfg, proxy);
    }

    @Implementation
    protected int nativeLeaveAudio(long handle) {
        return engine().leave();
    }

    @Implementation
    protected int nativeMuteSelf(long handle) {
        return engine().setSelfMuted(true);
    }

    @Implementation
    protected int nativeUnmuteSelf(long handle) {
        return engine().setSelfMuted(false);
    }

    @Implementation
    protected int nativeMutePeer(long handle, long peerSsrc) {
        return engine().setPeerMuted(peerSsrc, true);
    }

    @Implementation
    protected int nativeUnmutePeer(long handle, long peerSsrc) {
        return engine().setPeerMuted(peerSsrc, false);
    }

    @Implementation
    protected int nativeMuteAll(long handle) {
        return engine().muteAll();
    }

    @Implementation
    protected int nativeSendDTMF(long handle, char key) {
        return engine().sendDTMF(key);
    }

    @Implementation
    protected int nativeSetEcStatus(long handle, int ecStatus) {
        return 0;
    }

    @Implementation
    protected int nativeSetAecmMode(long handle, int aecMode, boolean cngMode) {
        return 0;
    }

    @Implementation
    protected int nativeGetPeerAudioStatus(long handle, long peerSsrc) {
        return engine().getPeerAudioStatus(peerSsrc);
    }

    @Implementation
    protected long nativeGetSSRC(long handle) {
        return engine().getSSRC();
    }

    @Implementation
    protected boolean nativeIsMuted(long handle) {
        return engine().isMuted();
    }
}
