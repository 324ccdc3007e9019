/*
 * Connects a native audio/video engine to a live meeting session so the app can join, watch and
 * leave a video call. initWith must run first; it sets up the camera capture, the track map and
 * session-event subscription. joinVideo then reads server settings from binder SDK properties,
 * creates the engine singleton and starts an asynchronous join. Engine callbacks (the
 * IAVProviderSink methods) keep a map of video tracks keyed by roster id and forward each change
 * to the registered OnVideoEventListener. componentValid becomes true only on the joined status
 * and false on leave. JOIN_VIDEO and LEAVE_VIDEO requests tell the server about the local state.
 */
package com.belrazo.meetsdk.video;

import android.content.Context;
import android.text.TextUtils;

import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.core.internal.VideoEventListener;
import com.belrazo.core.internal.VideoJoinedResponseListener;
import com.belrazo.core.internal.VideoLeftResponseListener;
import com.belrazo.core.internal.VideoProviderHolder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.util.ErrorConverter;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxvideo.IAVProvider;
import com.belrazo.mxvideo.IAVProviderSink;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.mxvideo.MXAVProvider;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MxVideoProviderImp implements MxVideoProvider, IAVProviderSink, MxComponent {
    private final static String TAG = "MxVideoProviderImp";
    public final Context context;
    public MxBinderSdk binderSdk;
    /**
     * Reused by every join; joinVideoWithConfig overwrites its transport fields and flags from
     * binder properties before each engine join.
     */
    public final IMXAVConfig.VideoConfig videoConfig = new IMXAVConfig.VideoConfig();
    public MXAVProvider avProvider;
    /**
     * Raw map from roster/participant id (String) to VideoTrackImp. It holds remote tracks and,
     * under the own participant id, the local track. Callbacks look tracks up here and silently
     * ignore ids that are absent.
     */
    public ConcurrentHashMap videoTracks;
    public LiveSessionInteractor liveSessionInteractor;
    /**
     * Pending join result. It is set by joinVideo and cleared after exactly one of: joined status,
     * engine error, init failure or leave. While it is non-null, a further joinVideo is refused.
     */
    public ApiCallback<Void> joinCallback;
    public VideoProvider.OnVideoEventListener videoEventListener;
    public VideoTrackImp spotlightTrack;
    public OnVideoLeftListener videoLeftListener;
    public CameraCaptureImp cameraCapture;
    public LiveSessionEvents liveSessionEvents;
    /**
     * Created at most once, only when both server address properties are empty; it is handed this
     * provider.
     */
    public VideoProviderHolder serverInfoWaiter;
    /**
     * Gate for the public getters, quitVideo and setSpotlightVideoTrack. It is set only by the
     * joined status and cleared first thing in leaveVideoInternal.
     */
    public boolean componentValid = false;

    public MxVideoProviderImp(Context ctx) {
        this.context = ctx;
    }

    /**
     * Must run before joinVideo, cleanup or any callback that touches videoTracks, since the map
     * and camera capture are created only here. Each call installs a fresh empty map and a new
     * camera capture. It also subscribes to session events, with a VideoEventListener bound to
     * this provider.
     */
    public void initWith(MxBinderSdk sdk, LiveSessionInteractor liveSession) {
        this.binderSdk = sdk;
        this.liveSessionInteractor = liveSession;

        cameraCapture = new CameraCaptureImp(this);
        videoTracks = new ConcurrentHashMap();

        liveSessionEvents = new com.belrazo.binder.model.interactor.LiveSessionEvents(binderSdk, liveSessionInteractor.getBinderId());
        liveSessionEvents.setOnVideoEventCallback(new VideoEventListener(this));
        liveSessionEvents.subscribeEvents();
    }

    @Override
    public void cleanup() {
        Log.i(TAG, "cleanup");
        // Unlike quitVideo, this tears down without calling the left listener or any callback, and
        // it runs even when the component is not valid.
        leaveVideoInternal();
    }

    @Override
    public IAVProvider getAvProvider() {
        return this.avProvider;
    }

    @Override
    public CameraCapture getCameraCapture() {
        // The capture object exists from initWith on, but it is only exposed once the engine has
        // reported the joined status.
        if (!componentValid) {
            Log.e(TAG, "Component invalid return null cameracapture!");
            return null;
        }
        return cameraCapture;
    }

    @Override
    public VideoTrack getSpotlightVideoTrack() {
        if (!componentValid) {
            Log.e(TAG, "Component invalid return null spotlight video track!");
            return null;
        }


        return spotlightTrack;
    }

    @Override
    public List<VideoTrack> getVideoTracks() {
        if (!componentValid) {
            Log.e(TAG, "Component invalid return empty track list!");
            return new ArrayList<>();
        }

        // A snapshot copy, so tracks added or removed by later callbacks do not change the
        // caller's list. Order follows map iteration, not arrival.
        return new ArrayList<>(videoTracks.values());
    }

    public void joinVideo(VideoProvider.OnVideoEventListener listener, ApiCallback<Void> callback) {
        Log.w(TAG, "joinVideo");
        // A non-null avProvider or a pending join callback means a join is under way or done. A
        // second call fails with error 1282 and keeps the first call's callback and listener.
        if (avProvider != null || joinCallback != null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_VIDEO_ALREADY_IN_PROGRESS));
            }
            Log.e(TAG, "Already joined video");
            return;
        }
        // Both are stored before joinVideoWithConfig runs, because its failure paths report
        // through joinCallback and the engine callbacks use the listener.
        joinCallback = callback;
        videoEventListener = listener;
        joinVideoWithConfig();

    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    @Override
    public void quitVideo(ApiCallback<Void> callback) {
        Log.w(TAG, "leaveVideo");
        // Before the joined status arrives, or after a leave, quitVideo only reports the
        // invalid-component error and runs no teardown. So a join still waiting for its joined
        // status is not stopped here.
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
        } else {
            // Teardown runs first, then the left listener, then the success callback, so both
            // observers see a provider that is already invalid and empty.
            leaveVideoInternal();
            if (videoLeftListener != null) {
                videoLeftListener.onVideoLeft(this);
            }
            if (callback != null) {
                callback.onCompleted(null);
            }
        }
    }

    @Override
    public void setOnLeftListener(OnVideoLeftListener listener) {
        this.videoLeftListener = listener;
    }

    @Override
    public void setSpotlightVideoTrack(VideoTrack track, ApiCallback<Void> callback) {
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "Set spotlight track failed because of invalid component");
            return;
        }
        if (track != null) {
            // The track must be a VideoTrackImp; it is matched by its sender's participant id, the
            // same key used in videoTracks.
            VideoTrackImp videoTrack = (VideoTrackImp) track;
            // A track that is not in the map leaves the spotlight unchanged, yet the callback
            // still reports completion rather than failure.
            if (!videoTracks.containsKey(videoTrack.getSender().getParticipantId())) {
                Log.e(TAG, "setSpotlight, Can not find such track");
                if (callback != null) {
                    callback.onCompleted(null);
                }
                return;
            }
            avProvider.setSpotlight(videoTrack.getSender().getParticipantId());
            Log.i(TAG, "setSpotlight, Set spotlight to rosterID " + videoTrack.getSender().getParticipantId());
            this.spotlightTrack = videoTrack;
        } else {
            // A null track clears the spotlight both in the engine and in the local field.
            avProvider.setSpotlight(null);
            Log.i(TAG, "setSpotlight, Cancle the spotlight");
            this.spotlightTrack = null;
        }

        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    /**
     * The order matters. The log is posted first, while liveSessionInteractor is still set, so it
     * reaches the server. The component is then invalidated. The pending join callback is dropped
     * without being called, and event subscriptions are released; the null check lets a second
     * call skip that part.
     */
    public final void leaveVideoInternal() {
        postLogToServer("leaveVideoImp");
        componentValid = false;
        joinCallback = null;
        if(null != liveSessionEvents){
            liveSessionEvents.cleanup();
            liveSessionEvents = null;
        }

        // Keys are removed while this iterator walks them. ConcurrentHashMap iterators are weakly
        // consistent, so this does not throw ConcurrentModificationException.
        Iterator entryIterator = videoTracks.keySet().iterator();
        while (true) {
            VideoTrackImp track;
            String rosterId;
            // Each pass takes the next key, removes its entry and repeats while the entry is null.
            // Only when the keys run out does the final teardown block run and return.
            do {
                if (!entryIterator.hasNext()) {
                    videoTracks.clear();
                    if (cameraCapture != null) {
                        cameraCapture = null;
                    }

                    if (spotlightTrack != null) {
                        spotlightTrack = null;
                    }

                    if (avProvider != null) {
                        // Send LEAVE_VIDEO request
                        JsonRequest leaveVideoRequest = new JsonRequest("LEAVE_VIDEO");
                        // liveSessionInteractor is still needed here for the binder id; it is
                        // nulled only after the engine is released.
                        leaveVideoRequest.setObjectId(liveSessionInteractor.getBinderId());
                        leaveVideoRequest.setRequestId(UUID.randomUUID().toString());
                        if (binderSdk != null) {
                            binderSdk.sendRequest(leaveVideoRequest, new VideoLeftResponseListener(this));
                        }

                        // The LEAVE_VIDEO request goes out before the engine leaves. The singleton
                        // is then released and the field nulled, so joinVideo's guard allows a
                        // fresh join later.
                        avProvider.leaveVideo();
                        MXAVProvider.releaseInst();
                        avProvider = null;
                    }

                    // With both references null, joinVideoWithConfig and the server-log path can
                    // no longer reach the SDK until initWith runs again.
                    liveSessionInteractor = null;
                    binderSdk = null;
                    return;
                }

                rosterId = (String) entryIterator.next();
                track = (VideoTrackImp) videoTracks.get(rosterId);
                this.videoTracks.remove(rosterId);
            } while (track == null);

            // cameraCapture is still set inside the loop because it is cleared only after all
            // tracks are processed. Removing the own track also switches the camera off.
            if (track.getSender().isMyself() && cameraCapture.getLocalVideoTrack() != null) {
                cameraCapture.setLocalVideoTrack(null);
                cameraCapture.switchOffCamera(null);
            }

            if (videoEventListener != null) {
                videoEventListener.onVideoTrackRemoved(this, track);
            }

            // Listeners are told about the removal before the track is cleaned up, so they can
            // still read it.
            track.cleanup();
        }
    }


    @Override
    public void onAVStatusNotification(IMXAVConfig.MXVideoStatus status, boolean broadcasted) {
        Log.i(TAG, "onAVStatusNotification, status=" + status);
        if (IMXAVConfig.MXVideoStatus.kAVVideoStatusJoined == status) {
            // Validity is set before the callback runs, so code in onCompleted can already use the
            // getters. The callback is cleared so that a repeated joined status does not complete
            // it twice, while the server is still notified each time.
            componentValid = true;
            if (this.joinCallback != null) {
                this.joinCallback.onCompleted(null);
                this.joinCallback = null;
            }

            notifyVideoJoinedStatus(broadcasted);
        }
    }

    /**
     * Reports the local broadcast flag to the server in a JOIN_VIDEO request. It runs on the
     * joined status (with the engine's flag) and on every own broadcast change. Once leave has
     * nulled liveSessionInteractor, it only logs.
     */
    public final void notifyVideoJoinedStatus(boolean broadcasted) {
        postLogToServer("notifyVideoJoinedStatus broadcasted=" + broadcasted);
        if (liveSessionInteractor == null) {
            Log.w(TAG, "notifyVideoJoinedStatus, mLiveSessionModel == null!");
            return;
        }

        // Send JOIN_VIDEO request
        JsonRequest joinVideoRequest = new JsonRequest("JOIN_VIDEO");
        joinVideoRequest.setObjectId(liveSessionInteractor.getBinderId());
        joinVideoRequest.setRequestId(UUID.randomUUID().toString());
        joinVideoRequest.addDataItem("broadcast", broadcasted);
        if (binderSdk != null) {
            binderSdk.sendRequest(joinVideoRequest, new VideoJoinedResponseListener());
        }
    }

    @Override
    public void onAVStatusErrorNotification(int errCode, int errorCodeType) {
        Log.i(TAG, "onAVStatusErrorNotification, code=" + errCode + " codeType=" + errorCodeType);
        SessionError error = ErrorConverter.convert(MxSession.ComponentType.Video, errorCodeType, errCode);
        if (joinCallback != null) {
            joinCallback.onFailed(error);
            joinCallback = null;
            return;
        }

        if (error.getErrorCode() == SessionError.ERR_VIDEO_CAPTURE_DEVICE_NOT_FOUND) {
            if (cameraCapture != null) {
                cameraCapture.onCameraError(errCode, errorCodeType);
            }
        } else if (error.getErrorCode() == SessionError.ERR_PROXY_ERROR) {
            if (videoLeftListener != null) {
                videoLeftListener.onVideoLeft(this);
            }
            if (videoEventListener != null) {
                videoEventListener.onVideoDisconnected(this, error);
            }
        }
    }

    @Override
    public void onAVVideoBlockedStatus(boolean isBlocked, String rosterId) {
        Log.i(TAG, "onAVVideoBlockedStatus, rosterID=" + rosterId + " isBlocked=" + isBlocked);
        if (!this.videoTracks.containsKey(rosterId)) {
            Log.w(TAG, "onAVVideoBlockedStatus, Can not find the track");
            return;
        }

        VideoTrackImp track = (VideoTrackImp) this.videoTracks.get(rosterId);
        track.setVideoBlocked(isBlocked);
        if (videoEventListener != null) {
            videoEventListener.onVideoTrackStuckStatusChanged(this, track, isBlocked);
        }

    }

    @Override
    public void onAVVideoSizeChanged(int width, int height, String rosterId) {
        Log.i(TAG, "onAVVideoSizeChanged, rosterID=" + rosterId + " width=" + width + " height=" + height);
        if(!this.videoTracks.containsKey(rosterId)) {
            Log.w(TAG, "onAVVideoSizeChanged, Can not find the track");
        } else {
            VideoTrackImp videoTrack = (VideoTrackImp)this.videoTracks.get(rosterId);
            VideoTrack.VideoDimension videoDimension = new VideoTrack.VideoDimension();
            videoDimension.width = width;
            videoDimension.height = height;
            videoTrack.setVideoDimension(videoDimension);
            if(videoEventListener != null) {
                videoEventListener.onVideoTrackDimensionChanged(this, videoTrack, videoDimension);
            }
        }
    }

    @Override
    public void onAVVideoActiveSpeakerChanged(String rosterId) {
        Log.i(TAG, "onAVVideoActiveSpeakerChanged, rosterID=" + rosterId);
        if (!this.videoTracks.containsKey(rosterId)) {
            Log.w(TAG, "onAVVideoActiveSpeakerChanged, Can not find the track");
            return;
        }

        VideoTrackImp videoTrack = (VideoTrackImp) this.videoTracks.get(rosterId);
        if (videoEventListener != null) {
            videoEventListener.onActiveSpeakerVideoTrackChanged(this, videoTrack);
        }
    }

    @Override
    public void onAVVideoSpotlightChanged(String rosterId) {
        Log.i(TAG, "onAVVideoSpotlightChanged, rosterID=" + rosterId);
        VideoTrackImp videoTrack = null;
        if (rosterId != null) {
            if (!this.videoTracks.containsKey(rosterId)) {
                Log.w(TAG, "onAVVideoSpotlightChanged, Can not find the track");
                return;
            }
            videoTrack = (VideoTrackImp) this.videoTracks.get(rosterId);
        }

        this.spotlightTrack = videoTrack;
        if (videoEventListener != null) {
            videoEventListener.onSpotlightVideoTrackChanged(this, videoTrack);
        }
    }

    @Override
    public void onAVVideoBroadcasted(int broadcasted, String rosterId) {
        Log.i(TAG, "onAVVideoBroadcasted, rosterID=" + rosterId + " broadcasted=" + broadcasted);
        if (liveSessionInteractor == null) {
            Log.w(TAG, "onAVVideoBroadcasted, mLiveSessionModel == null!");
            return;
        }

        Participant participant = liveSessionInteractor.getParticipantByRosterId(rosterId);
        // A participant missing from the roster still falls through to the peer branch if a track
        // exists for that id. For example, broadcasted 0 for a departed participant whose track is
        // still mapped removes and cleans that track.
        if (participant == null) {
            Log.w(TAG, "onAVVideoBroadcasted and participant = null");
            if (!videoTracks.containsKey(rosterId)) {
                return;
            }
        }

        if (participant != null && participant.isMyself()) {
            boolean isBroadcast = broadcasted != 0;
            postLogToServer("onAVSelfVideoBroadcasted broadcasted=" + isBroadcast);
            // When the own broadcast starts, the local track is unblocked. This pairs with the
            // blocked=true that onAVVideoSelfVideoEnabled sets when the camera track is created.
            if (cameraCapture.getLocalVideoTrack() != null && isBroadcast) {
                VideoTrackImp localVideoTrack = (VideoTrackImp) cameraCapture.getLocalVideoTrack();
                // set false to ui callback
                localVideoTrack.setVideoBlocked(false);
                if (videoEventListener != null) {
                    Log.i(TAG, "onAVSelfVideoBroadcasted, onVideoBlockStatusChanged isBlocked=false");
                    videoEventListener.onVideoTrackStuckStatusChanged(this, localVideoTrack, false);
                }
            }
            // The server is told about both starting and stopping the own broadcast.
            notifyVideoJoinedStatus(isBroadcast);
        } else {
            postLogToServer("onAVPeerVideoBroadcasted broadcasted=" + broadcasted + " rosterId=" + rosterId);
            if (this.liveSessionInteractor == null) {
                Log.w(TAG, "onAVPeerVideoBroadcasted, mLiveSessionModel == null!");
                return;
            }
            if (broadcasted == 1) {
                // A repeated 1 for an id already mapped creates no second track and sends no
                // second added event.
                if (!this.videoTracks.containsKey(rosterId)) {
                    VideoTrackImp videoTrack = new VideoTrackImp(this);
                    videoTrack.setVideoTrackType(VideoTrack.VideoTrackType.Remote);
                    Participant participant2 = this.liveSessionInteractor.getParticipantByRosterId(rosterId);
                    videoTrack.setParticipant(participant2);
                    this.videoTracks.put(rosterId, videoTrack);
                    if (videoEventListener != null) {
                        Log.i(TAG, "onAVPeerVideoBroadcasted, onVideoTrackAdded rosterID=" + rosterId);
                        videoEventListener.onVideoTrackAdded(this, videoTrack);
                    }
                }
            } else if (broadcasted == 0) {
                if (this.videoTracks.containsKey(rosterId)) {
                    VideoTrackImp videoTrack = (VideoTrackImp) this.videoTracks.get(rosterId);
                    this.videoTracks.remove(rosterId);
                    if (videoEventListener != null) {
                        Log.i(TAG, "onAVPeerVideoBroadcasted, onVideoTrackRemoved rosterID=" + rosterId);
                        videoEventListener.onVideoTrackRemoved(this, videoTrack);
                    }

                    // The track is cleaned up only after it is out of the map and listeners have
                    // been told.
                    videoTrack.cleanup();
                }
            } else if (broadcasted == 2) {
                if (this.videoTracks.containsKey(rosterId)) {
                    VideoTrackImp videoTrack = (VideoTrackImp) this.videoTracks.get(rosterId);
                    videoTrack.reattach();
                }
            }
        }
    }

    @Override
    public void onAVVideoSelfVideoEnabled(boolean isEnabled) {
        Log.i(TAG, "onAVVideoSelfVideoEnabled, isEnabled=" + isEnabled);
        if (this.liveSessionInteractor == null) {
            Log.w(TAG, "onAVVideoSelfVideoEnabled, mLiveSessionModel == null!");
            return;
        }

        Participant participant = this.liveSessionInteractor.getMyRoster();

        if (isEnabled) {
            VideoTrackImp videoTrack = (VideoTrackImp) this.cameraCapture.getLocalVideoTrack();
            // An existing local track on the capture is reused as it is. A new Local track
            // replaces any map entry under the own participant id, so at most one track is kept
            // for self.
            if (videoTrack == null) {
                videoTrack = new VideoTrackImp(this);
                videoTrack.setVideoTrackType(VideoTrack.VideoTrackType.Local);
                videoTrack.setParticipant(participant);
                if (videoTracks.containsKey(participant.getParticipantId())) {
                    videoTracks.remove(participant.getParticipantId());
                }

                this.videoTracks.put(participant.getParticipantId(), videoTrack);
            }

            this.cameraCapture.setLocalVideoTrack(videoTrack);
            if (videoEventListener != null) {
                Log.i(TAG, "onAVVideoSelfVideoEnabled, onVideoTrackAdded rosterID=" + participant.getParticipantId());
                // The added event fires on every enable, even when an existing local track was
                // reused, so a listener can see the same track added more than once.
                videoEventListener.onVideoTrackAdded(this, videoTrack);
            }

            // 初始化cameracapture后, 需要默认把isblock flag设置为true, avsdk底层出图后回调自动设置为false
            videoTrack.setVideoBlocked(true);
            if (videoEventListener != null) {
                Log.i(TAG, "onAVVideoSelfVideoEnabled, onVideoBlockStatusChanged - isBlocked=true rosterID=" + participant.getParticipantId());
                videoEventListener.onVideoTrackStuckStatusChanged(this, videoTrack, true);
            }
        } else {
            // Disabling with no local track on the capture is logged and ignored.
            if (cameraCapture.getLocalVideoTrack() == null) {
                Log.e(TAG, "onAVVideoSelfVideoEnabled, local track is null");
                return;
            }

            VideoTrackImp videoTrack = (VideoTrackImp) this.cameraCapture.getLocalVideoTrack();
            this.cameraCapture.setLocalVideoTrack(null);
            // The track is always detached from the capture. It is removed, reported and cleaned
            // up only if it is still mapped under the own participant id.
            if (videoTracks.containsKey(participant.getParticipantId())) {
                videoTracks.remove(participant.getParticipantId());
                if (videoEventListener != null) {
                    Log.i(TAG, "onAVVideoSelfVideoEnabled, onVideoTrackRemoved rosterID=" + participant.getParticipantId());
                    videoEventListener.onVideoTrackRemoved(this, videoTrack);
                }

                videoTrack.cleanup();
            }
        }
    }

    @Override
    public void onSessionReconnected() {

    }

    @Override
    public void onSessionReconnecting() {

    }

    @Override
    public void onSessionReconnectingTimeout() {

    }

    public final void joinVideoWithConfig() {
        // Needs binderSdk and liveSessionInteractor from initWith. The join proceeds only if at
        // least one of the two server properties is non-empty.
        String serverAddress = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "video_conf_address");
        String serverUrl = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "video_conf_server_url");
        postLogToServer("serverInfoNotReady(): serverAddress is " + serverAddress + ", serverUrl=" + serverUrl);
        Log.i(TAG, "serverInfoNotReady(): serverAddress={}, serverUrl={}", serverAddress, serverUrl);
        if (TextUtils.isEmpty(serverAddress) && TextUtils.isEmpty(serverUrl)) {
            // With no server info, nothing is joined and joinCallback stays pending. That keeps
            // joinVideo refusing new calls until this method runs again with the properties
            // present.
            if (serverInfoWaiter == null) {
                serverInfoWaiter = new VideoProviderHolder(this);
            }
        } else {
            // The engine singleton is created once and reused. If creation returns false or
            // throws, the pending callback gets the initialization error and is cleared.
            // avProvider stays null, so joinVideo can be retried.
            if (avProvider == null) {
                postLogToServer("joinVideoImp need initialize Video Module");
                try {
                    boolean e = MXAVProvider.createInst(context, this);
                    if (e) {
                        avProvider = MXAVProvider.getInst();
                    } else {
                        if (joinCallback != null) {
                            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED));
                            joinCallback = null;
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    avProvider = null;
                    e.printStackTrace();
                    if (joinCallback != null) {
                        joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED));
                        joinCallback = null;
                        return;
                    }
                    return;
                }
            }

            postLogToServer("joinVideoImp get configuration");
            // Every transport setting comes from binder properties for this binder id. The ports
            // are read as long and narrowed to int.
            videoConfig.tpConfig.meetId = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "video_conf_id");
            videoConfig.tpConfig.serverAddr = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "video_conf_server_name");
            videoConfig.tpConfig.token = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "video_conf_token");
            String serverUrl2 = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "video_conf_server_url");
            postLogToServer("Video server url: " + serverUrl2);

            videoConfig.tpConfig.serverUrl = serverUrl2;
            videoConfig.tpConfig.rosterId = liveSessionInteractor.getMyRoster().getParticipantId();
            videoConfig.tpConfig.udpPort = (int) binderSdk.getPropertyLongValue(liveSessionInteractor.getBinderId(), "", "video_udp_port");
            videoConfig.tpConfig.tcpPort = (int) binderSdk.getPropertyLongValue(liveSessionInteractor.getBinderId(), "", "video_tcp_port");
            // Each join starts with broadcasting off; the own broadcast state is later handled in
            // onAVVideoBroadcasted.
            videoConfig.isBroadcast = false;
            videoConfig.isPresenter = binderSdk.getPropertyBoolValue(liveSessionInteractor.getBinderId(), "", "is_presenter");
            postLogToServer("queryVideoConfConfig meetID=" + videoConfig.tpConfig.meetId
                    + " serverAddr=" + videoConfig.tpConfig.serverAddr
                    + " quality=" + videoConfig.quality
                    + " isBroadCast=" + videoConfig.isBroadcast
                    + " isPresenter=" + videoConfig.isPresenter
                    + " rosterId=" + videoConfig.tpConfig.rosterId);

            postLogToServer("joinVideoImp start joinVideo");
            NetworkProxy proxy = null;

            // A proxy is passed only when the shared proxy info exists and has a non-empty host.
            // Otherwise the engine gets null.
            if (MXProxyInfoUtil.getInstance().getProxy() != null && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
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

            // The join is asynchronous; its outcome arrives through onAVStatusNotification or
            // onAVStatusErrorNotification, which settle joinCallback.
            avProvider.joinVideo(videoConfig, proxy);
        }
    }

    @Override
    public void postLogToServer(String log) {
        // After leave nulls liveSessionInteractor, messages go only to the local log under the
        // ClientToServerLog tag.
        if (liveSessionInteractor == null) {
            Log.w("ClientToServerLog", log);
        } else {
            liveSessionInteractor.postServerLog("MxVideoProviderImpl", log);
        }
    }
}
