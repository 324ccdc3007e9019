/*
 * Bridges a Java audio-session API to a native audio provider reached through a handle that the
 * constructor creates and releaseMe destroys. Most calls go to a native method whose int result is
 * either RET_PENDING, meaning the outcome arrives later, or an error code. Pending results park
 * the caller's ApiCallback in a slot for that kind of operation. The native layer then invokes the
 * public onAC* methods, which update mSessionState, complete or fail the parked callbacks, and
 * forward the event to the OnACEventListener.
 */
package com.belrazo.audio;

import android.content.Context;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.MXTracer;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.List;

/**
 * Holds at most one pending callback per operation kind, so a second request of the same kind
 * while one is outstanding is rejected rather than queued.
 */
class AudioControllerImpl extends AudioController {
	private static final String TAG = "MXAUDIO_JAVA" ;

	/**
	 * Zero means no native provider: the constructor throws if creation yields zero, and releaseMe
	 * resets it to zero after destroying the provider.
	 */
	private long 		mNativeHandle;
	/**
	 * Starts at None and changes only in onACStatusNotification, which maps the native int through
	 * AudioSessionState.valueOf, and in leaveAudio, which sets Leaving when the leave is pending.
	 */
	private AudioSessionState	mSessionState  = AudioSessionState.None;

    private OnACEventListener mOnACEventListener;
    /**
     * A non-null slot means the matching native call returned RET_PENDING and the result waits for
     * a notification; each slot is cleared before or after its callback runs so it is answered
     * once.
     */
    private ApiCallback mJoinApiCallback = null;
	private ApiCallback mLeaveApiCallback;
	private ApiCallback mMuteSelfApiCallback;
	private ApiCallback mUnmuteSelfApiCallback;
	private ApiCallback mMutePeerApiCallback;
	private ApiCallback mUnmutePeerApiCallback;

	// native return codes
	private int RET_PENDING = -2;
	/**
	 * Only muteAll and sendDTMF accept this as success; the other operations treat every result
	 * but RET_PENDING as an error for AudioErrorCode.valueOf.
	 */
	private int RET_NO_ERROR = 0;

	/**
	 * Fails with an exception on a null context or listener, on a class loader that is not a
	 * BaseDexClassLoader, on a missing library, or on a zero native handle; the listener is stored
	 * before any of the later checks.
	 */
	public AudioControllerImpl(android.content.Context ctx, OnACEventListener listener) throws Exception {
		if (ctx == null || listener == null){
			throw new Exception ("Invalid Context or OnACEventListener");
		}

		mOnACEventListener = listener;

		ClassLoader cl = ctx.getClassLoader();
		if (cl instanceof BaseDexClassLoader){
			BaseDexClassLoader pathListClassLoader = (BaseDexClassLoader)cl;
			// findLibrary maps the short name "mxaudio" to the full path of libmxaudio.so in the
			// app's native library directories, or returns null when it is not there.
			String native_lib_path = pathListClassLoader.findLibrary("mxaudio");
			if (native_lib_path == null) {
				throw new Exception("Can not find libmxaudio.so!");
			}
			else {
				File libmxaudio = new File(native_lib_path);
				ouputNativeInfoLog("path of libmxaudio=" + libmxaudio.getPath());
				// The native side receives the directory holding the library, taken with
				// getParent, not the file path itself.
				mNativeHandle = nativeCreateNativeProvider(ctx, libmxaudio.getParent());
			}
		}
		else{
			throw new Exception ("Class loader not BaseDexClassLoader");
		}

		if (mNativeHandle == 0){
			throw new Exception ("Can't create Native AudioProvider Object!");
		}
	}

	/**
	 * Every native method takes the handle first; the int-returning ones yield RET_PENDING,
	 * RET_NO_ERROR or a value for AudioErrorCode.valueOf.
	 */
	private native long nativeCreateNativeProvider(android.content.Context ctx, String lib_directory);
	private native int nativeJoinAudio(long nativeHandle, AudioConfig pCfg, NetworkProxy proxy);
	private native int nativeLeaveAudio(long nativeHandle);
	private native int nativeMuteAll(long nativeHandle);
	private native int nativeMutePeer(long nativeHandle, long peerSsrc);
	private native int nativeUnmutePeer(long nativeHandle, long peerSsrc);
	private native int nativeMuteSelf(long nativeHandle);
	private native int nativeUnmuteSelf(long nativeHandle);
	private native void nativeDestroyNativeProvider(long nativeHandle);
	private native int nativeSendDTMF(long nativeHandle, char dtmfKey);
	private native int nativeSetEcStatus(long nativeHandle,int ecStatus);
	private native int nativeSetAecmMode(long nativeHandle, int aecMode, boolean cngMode);
	private native int nativeGetPeerAudioStatus(long nativeHandle, long peerSsrc);
	private native long nativeGetSSRC(long nativeHandle);
	private native boolean nativeIsMuted(long nativeHandle);

    /**
     * Only Joined passes; Joining, Leaving, Left and None all make the gated operations fail with
     * INVALID_STATE.
     */
    private boolean isStateJoined() {
        return AudioSessionState.Joined == mSessionState;
    }

	@Override
	public void joinAudio(AudioConfig cfg, NetworkProxy networkProxy, ApiCallback callback) {
		ouputNativeInfoLog("joinAudio cfg=" + cfg + " proxy=" + networkProxy + " callback=" + callback);
		outputServerClientLog("joinAudio cfg=" + cfg + " proxy=" + networkProxy + " callback=" + callback
							+ " mNativeHandle=" + mNativeHandle);

		if (callback == null) {
			String errLog = "joinAudio callback can't be null";
			outputServerClientLog(errLog);
			outputNativeErrorLog(errLog);
			return;
		}

		// A pending leave also blocks joining, because leaveAudio keeps its callback until the
		// Left notification.
		if (mJoinApiCallback != null || mLeaveApiCallback != null || isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			String errLog = "joinAudio mSessionState=" + mSessionState;
			outputNativeErrorLog(errLog);

			String errLogToSvr = "joinAudio invalid state mSessionState=" + mSessionState;
			outputServerClientLog(errLogToSvr);
			return;
		}

		int nRet = nativeJoinAudio(mNativeHandle, cfg, networkProxy);
		// RET_NO_ERROR also lands here, so a join that the native side finishes synchronously is
		// reported as a failure mapped through AudioErrorCode.valueOf.
		if (nRet != RET_PENDING) {
			String errLogToSvr = "joinAudio failed with error=" + nRet;
			outputServerClientLog(errLogToSvr);

			callback.onFailed(AudioErrorCode.valueOf(nRet));
			return;
		}

		mJoinApiCallback = callback;
	}

	/**
	 * Both peer callbacks succeed whatever ssrc is passed; the self callbacks succeed only when
	 * ssrc is 0 or equals the native SSRC. Both callers pass 0, so any roster update or
	 * roster-left completes all four mute and unmute slots.
	 */
	private void respondMutePendingAPICallback(int ssrc){
		outputServerClientLog("respondMutePendingAPICallback ssrc=" + ssrc + " [ssrc=0 means clean self pending callback]");

		if (mMutePeerApiCallback != null) {
			mMutePeerApiCallback.onSuccess();
			mMutePeerApiCallback = null;
		}

		if (mUnmutePeerApiCallback != null) {
			mUnmutePeerApiCallback.onSuccess();
			mUnmutePeerApiCallback = null;
		}

		// for mute/unmute self
		if (ssrc == getSSRC() || ssrc == 0) {
			if (mMuteSelfApiCallback != null)
			{
				mMuteSelfApiCallback.onSuccess();
				mMuteSelfApiCallback = null;
			}

			if (mUnmuteSelfApiCallback != null) {
				mUnmuteSelfApiCallback.onSuccess();
				mUnmuteSelfApiCallback = null;
			}
		}
	}

	@Override
	public void setAECMode(int aecMode) {
		outputServerClientLog("setAECMode aecMode=" + aecMode);
	}

	private void ouputNativeInfoLog(final String msg) {
		MXTracer.outputNativeLog(TAG, MXLogLevel.Info, msg) ;
	}

	private void outputNativeErrorLog(final String msg) {
		MXTracer.outputNativeLog(TAG, MXLogLevel.Error, msg) ;
	}

	private void outputServerClientLog(final String msg) {
		MXTracer.outputServerLog(TAG, msg);
	}

	@Override
	public void leaveAudio(ApiCallback callback) {
		outputServerClientLog("leaveAudio sessionState=" + mSessionState + " callback=" + callback);

		if (callback == null) {
			String errorLog = "leaveAudio callback can't be null";
			outputServerClientLog(errorLog);
			outputNativeErrorLog(errorLog);
			return;
		}

		int nRet = nativeLeaveAudio(mNativeHandle);
		if (nRet != RET_PENDING) {
			String errorLog = "leaveAudio failed with error=" + nRet;
			outputServerClientLog(errorLog);

			// Runs before this callback is failed, and this callback is never stored, so it cannot
			// be failed twice.
			resolveAllPendingAPICallbacks();
			callback.onFailed(AudioErrorCode.valueOf(nRet));
        }
        else {
			mSessionState = AudioSessionState.Leaving;
			mLeaveApiCallback = callback;
		}
	}

	/**
	 * Each slot is copied to a local and nulled before onFailed runs, so a callback that calls
	 * back into the controller sees an empty slot and can start a new request. Order: join, mute
	 * peer, unmute peer, leave, mute self, unmute self, each failing with INVALID_STATE.
	 */
	private void resolveAllPendingAPICallbacks() {
		String logMsg = "resolveAllPendingAPICallbacks" ;
		ouputNativeInfoLog(logMsg);
		outputServerClientLog(logMsg);

		if (mJoinApiCallback != null) {
			outputServerClientLog("resolveAllPendingAPICallbacks has pending Join");
			final ApiCallback callback = mJoinApiCallback;
			mJoinApiCallback = null;
			callback.onFailed(AudioErrorCode.INVALID_STATE);
		}

		if (mMutePeerApiCallback != null) {
			outputServerClientLog("resolveAllPendingAPICallbacks has pending MutePeer");
			final ApiCallback callback = mMutePeerApiCallback;
			mMutePeerApiCallback = null;
			callback.onFailed(AudioErrorCode.INVALID_STATE);
		}

		if (mUnmutePeerApiCallback != null) {
			outputServerClientLog("resolveAllPendingAPICallbacks has pending UnmutePeer");
			final ApiCallback callback = mUnmutePeerApiCallback;
			mUnmutePeerApiCallback = null;
			callback.onFailed(AudioErrorCode.INVALID_STATE);
		}

		if (mLeaveApiCallback != null) {
			outputServerClientLog("resolveAllPendingAPICallbacks has pending Leave");
			final ApiCallback callback = mLeaveApiCallback;
			mLeaveApiCallback = null;
			callback.onFailed(AudioErrorCode.INVALID_STATE);
		}
		if (mMuteSelfApiCallback != null) {
			outputServerClientLog("resolveAllPendingAPICallbacks has pending MuteSelf");
			final ApiCallback callback = mMuteSelfApiCallback;
			mMuteSelfApiCallback = null;
			callback.onFailed(AudioErrorCode.INVALID_STATE);
		}
		if(mUnmuteSelfApiCallback != null){
			outputServerClientLog("resolveAllPendingAPICallbacks has pending UnmuteSelf");
			final ApiCallback callback = mUnmuteSelfApiCallback;
			mUnmuteSelfApiCallback = null;
			callback.onFailed(AudioErrorCode.INVALID_STATE);
		}
	}

	/**
	 * Drops the callbacks without invoking them, so their owners get no result.
	 */
	private void clearPendingApiCallbacks() {
		String logMsg = "clearPendingApiCallbacks" ;
		ouputNativeInfoLog(logMsg);
		outputServerClientLog(logMsg);

		mJoinApiCallback = null;
		mLeaveApiCallback = null;
		mMuteSelfApiCallback = null;
		mUnmuteSelfApiCallback = null;
		mMutePeerApiCallback = null;
		mUnmutePeerApiCallback = null;
	}

	@Override
	public void muteAll(ApiCallback callback) {
		outputServerClientLog("muteAll sessionState=" + mSessionState);

		int nRet = RET_PENDING;
		if (callback == null) {
			String errLog = "muteAll callback can't be null";
			outputServerClientLog(errLog);

			outputNativeErrorLog(errLog);
			return;
		}

		if (!isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			return;
		}

		nRet = nativeMuteAll(mNativeHandle);
		if (nRet == RET_PENDING || nRet == RET_NO_ERROR) {
			callback.onSuccess();
			return;
		}

		outputServerClientLog("muteAll error with nRet=" + nRet);
		callback.onFailed(AudioErrorCode.valueOf(nRet));
	}

	@Override
	public void mutePeer(Long peerSsrc, ApiCallback callback) {
		outputServerClientLog("mutePeer peerSSRC=" + peerSsrc + " sessionState=" + mSessionState);
		if (callback == null) {
			String errLog = "mutePeer callback can't be null";
			outputServerClientLog(errLog);

			outputNativeErrorLog(errLog);
		} else if (peerSsrc == 0) {
			callback.onFailed(AudioErrorCode.INVALID_PARAM);
		} else if (!isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);

			outputServerClientLog("mutePeer failed, Audio isn't Joined");
		} else {
			if (mMutePeerApiCallback != null) {
				callback.onFailed(AudioErrorCode.INVALID_STATE);
				outputNativeErrorLog("mutePeer in progress peerSSRC=" + peerSsrc);
			} else if (!canMutePeer(peerSsrc)) {
				callback.onSuccess();
				outputServerClientLog("mutePeer-> Peer is muted already");
			} else {
				int nRet = nativeMutePeer(mNativeHandle, peerSsrc);
				if (nRet != RET_PENDING) {
					outputServerClientLog("mutePeer error with nRet=" + nRet);
					callback.onFailed(AudioErrorCode.valueOf(nRet));
				} else {
					// Completed with success by the next roster update or roster-left
					// notification, or failed by resolveAllPendingAPICallbacks.
					mMutePeerApiCallback = callback;
				}
			}
		}
	}

	@Override
	public void unmutePeer(Long peerSsrc, ApiCallback callback) {
		outputServerClientLog("unmutePeer peerSSRC=" + peerSsrc + " sessionState=" + mSessionState);
		if (callback == null) {
			String errLog = "unmutePeer callback can't be null";
			outputServerClientLog(errLog);

			outputNativeErrorLog(errLog);
		} else if (peerSsrc == 0) {
			callback.onFailed(AudioErrorCode.INVALID_PARAM);
		} else if (!isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);

			outputNativeErrorLog("unmutePeer failed: not joined");
		} else {
			if (mUnmutePeerApiCallback != null) {
				callback.onFailed(AudioErrorCode.INVALID_STATE);
				outputNativeErrorLog("unmutePeer in progress peerSSRC=" + peerSsrc);
			} else if (!canUnmutePeer(peerSsrc)) {
				callback.onSuccess();
				outputServerClientLog("unmutePeer-> Peer is unmuted already!");
			} else {
				int nRet = nativeUnmutePeer(mNativeHandle, peerSsrc);
				if (nRet != RET_PENDING) {
					outputServerClientLog("unmutePeer error with nRet=" + nRet);
					callback.onFailed(AudioErrorCode.valueOf(nRet));
				} else {
					mUnmutePeerApiCallback = callback;
				}
			}
		}
	}

	@Override
	public void muteSelf(ApiCallback callback) {
		outputServerClientLog("muteSelf sessionState=" + mSessionState);
		if (callback == null) {
			String errLog = "muteSelf callback can't be null";
			outputServerClientLog(errLog);
			outputNativeErrorLog(errLog);
			return;
		} else if (!isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			return;
		} else if (mMuteSelfApiCallback != null) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			return;
		} else if (isMuted()) {
			callback.onSuccess();
			mMuteSelfApiCallback = null;
			return;
		}

		int nRet = nativeMuteSelf(mNativeHandle);
		if (nRet == RET_PENDING) {
			mMuteSelfApiCallback = callback;
		} else {
			outputServerClientLog("muteSelf failed with error=" + nRet);
			callback.onFailed(AudioErrorCode.valueOf(nRet));
		}
	}

	@Override
	public void unmuteSelf(ApiCallback callback) {
		outputServerClientLog("unmuteSelf sessionState=" + mSessionState);
		ouputNativeInfoLog("unmuteSelf callback=" + callback);
		if (callback == null) {
			String errLog = "unmuteSelf callback can't be null";
			outputServerClientLog(errLog);
			outputNativeErrorLog(errLog);
			return;
		} else if (!isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			return;
		} else if (mUnmuteSelfApiCallback != null) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			return;
		} else if (!isMuted()) {
			callback.onSuccess();
			mUnmuteSelfApiCallback = null;
			return;
		}

		int nRet = nativeUnmuteSelf(mNativeHandle);
		if (nRet == RET_PENDING) {
			mUnmuteSelfApiCallback = callback;
		} else {
			outputServerClientLog("unmuteSelf failed with error="+nRet);
			callback.onFailed(AudioErrorCode.valueOf(nRet));
		}
	}

	/**
	 * A zero handle gives false without a native query; otherwise only the Unmuted status gives
	 * true.
	 */
	public boolean canMutePeer(long ssrc) {
		boolean bRet = false;
		if (mNativeHandle != 0) {
			AudioStatus ms = getAudioStatusBySSRC(ssrc);
			if (ms == AudioStatus.Unmuted) {
				bRet = true;
			}
		}

		return bRet;
	}

	public boolean canUnmutePeer(long ssrc) {
		boolean bRet = false;
		if (mNativeHandle != 0) {
			AudioStatus ms = getAudioStatusBySSRC(ssrc);
			if (ms == AudioStatus.Muted) {
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * The new state is stored before any callback runs, so callbacks that query the controller see
	 * it. Joined completes a parked join; a drop from Joined back to Joining fails everything
	 * parked; Left completes the parked leave and fails the rest; the listener hears the state
	 * last.
	 */
	public void onACStatusNotification(int newState) {
		AudioSessionState ns = AudioSessionState.valueOf(newState);
		ouputNativeInfoLog("onACStatusNotification state=" + ns);
		outputServerClientLog("onACStatusNotification newState=" + ns + " from State=" + mSessionState);

		AudioSessionState old = mSessionState;
		mSessionState = ns;

		// A pending join completes with success on Joined.
		if (ns == AudioSessionState.Joined){
			if (mJoinApiCallback != null) {
				mJoinApiCallback.onSuccess();
                mJoinApiCallback = null;
			}
		}

		// For example, a parked mute-peer request during Joined followed by a Joining notification
		// fails with INVALID_STATE instead of waiting for a roster update.
		if ((mSessionState == AudioSessionState.Joining) && 
			(old == AudioSessionState.Joined)) {
			resolveAllPendingAPICallbacks();
		}

		// The leave callback gets success before the rest are failed. A pending join is failed here
		// with the rest.
		if ((mSessionState == AudioSessionState.Left)){
			if (mLeaveApiCallback != null) {
				mLeaveApiCallback.onSuccess();
				mLeaveApiCallback = null;
			}
            resolveAllPendingAPICallbacks();
		}

		if (mOnACEventListener != null) {
			mOnACEventListener.onACStatusNotification(mSessionState);
		}
	}

	/**
	 * Every native error fails all parked callbacks. For AUDIO_DEVICE_RECORDING, a parked
	 * unmute-self gets that code instead, because its slot is emptied before
	 * resolveAllPendingAPICallbacks runs.
	 */
	public void onACError(int errCode) {
		AudioErrorCode err = AudioErrorCode.valueOf(errCode);
		ouputNativeInfoLog("AudioControllerImpl::onACError errCode=" + err);
		outputServerClientLog("onACError errCode=" + err);

		if ((err == AudioErrorCode.AUDIO_DEVICE_RECORDING) && (mUnmuteSelfApiCallback != null)) {
			mUnmuteSelfApiCallback.onFailed(err);
			mUnmuteSelfApiCallback = null;
		}

        resolveAllPendingAPICallbacks();

        if (mOnACEventListener != null) {
            mOnACEventListener.onACError(err);
        }
	}

	/**
	 * Pure forwarding: the volumes reach the listener unchanged and are dropped when the listener
	 * is null.
	 */
	public void onACDeviceVolumeLevel(long speakerVolume, long microphoneVolume) {
		ouputNativeInfoLog("onACDeviceVolumeLevel speaker=" + speakerVolume + " microPhone=" + microphoneVolume);
		if (mOnACEventListener != null) {
			mOnACEventListener.onACDeviceVolumeLevel(speakerVolume, microphoneVolume);
		}
	}

	public void onACRosterNetworkInfo(AudioRosterNetwork[] rostersNetwork) {
		ouputNativeInfoLog("onACError rostersNetwork=" + rostersNetwork);
		if (mOnACEventListener != null) {
			mOnACEventListener.onACRosterNetworkInfo(rostersNetwork);
		}
	}

	/**
	 * A null array throws NullPointerException at the length read, before the listener is called.
	 */
	public void onACActiveSpeakers(long[] helloSSRC) {
		ouputNativeInfoLog("onACActiveSpeakers count=" + helloSSRC.length);
		if (mOnACEventListener != null) {
			mOnACEventListener.onACActiveSpeakers(helloSSRC);
		}
	}

	/**
	 * Completes parked mute and unmute callbacks with success whichever peers changed, then
	 * forwards the list; a null list throws at size().
	 */
	public void onACRostersUpdate(List<AudioRoster> rosters) {
		ouputNativeInfoLog("onACRostersUpdate rosters size=" + rosters.size());
		outputServerClientLog("onACRostersUpdate rosters size=" + rosters.size());

		respondMutePendingAPICallback(0);

		if (mOnACEventListener != null) {
			mOnACEventListener.onACRostersUpdated(rosters);
		}
	}

	/**
	 * Treated the same as an update for parked mute callbacks: success through
	 * respondMutePendingAPICallback(0) before forwarding.
	 */
	public void onACRostersLeft(List<AudioRoster> rosters) {
		ouputNativeInfoLog("onACRostersLeft rosters size=" + rosters.size());
		outputServerClientLog("onACRostersLeft rosters size=" + rosters.size());

		respondMutePendingAPICallback(0);

		if (mOnACEventListener != null) {
			mOnACEventListener.onACRostersLeft(rosters);
		}
	}

	@Override
	public boolean isMuted() {
		return nativeIsMuted(mNativeHandle);
	}

	@Override
	public long getSSRC() {
		return nativeGetSSRC(mNativeHandle);
	}

	@Override
	public AudioStatus getAudioStatusBySSRC(long ssrc) {
		int nRet = nativeGetPeerAudioStatus(mNativeHandle, ssrc);
		return AudioStatus.valueOf(nRet);
	}

	@Override
	public void sendDTMF(char key, ApiCallback callback) {
		outputServerClientLog("sendDTMF c=" + key + " sessionState=" + mSessionState);
		if (callback == null) {
			String errLog = "sendDTMF callback can't be null";
            outputServerClientLog(errLog);
			outputNativeErrorLog(errLog);
			return;
		} else if (!isStateJoined()) {
			callback.onFailed(AudioErrorCode.INVALID_STATE);
			return;
		}

		int nRet = nativeSendDTMF(mNativeHandle, key);
		if (nRet == RET_NO_ERROR) {
			callback.onSuccess();
			return;
		}

		outputServerClientLog("sendDTMF failed with error=" + nRet);
		callback.onFailed(AudioErrorCode.valueOf(nRet));
	}

	/**
	 * Nulling the listener stops later native notifications from being forwarded, and
	 * clearPendingApiCallbacks drops parked callbacks silently instead of failing them. The zeroed
	 * handle makes canMutePeer and canUnmutePeer return false.
	 */
	public void releaseMe() {
		String logMsg = "releaseMe start";
		ouputNativeInfoLog(logMsg);
		outputServerClientLog(logMsg);
		nativeDestroyNativeProvider(mNativeHandle);
		mNativeHandle = 0;
		mOnACEventListener = null;
		clearPendingApiCallbacks();
		System.gc();
		ouputNativeInfoLog("releaseMe done");
	}


}
