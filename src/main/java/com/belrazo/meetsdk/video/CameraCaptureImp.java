/*
 * Tracks the local camera over a video provider. A switch request stores its callback and asks the
 * AV provider to start or stop the user's video. The result arrives later through
 * setLocalVideoTrack or onCameraError, which complete or fail the stored callback and then clear
 * it. Every getter and switch method first checks the provider's component validity, returning
 * null or failing the callback when it is invalid. Only one pending callback is kept per
 * direction, so a new request replaces one that has not yet been reported.
 */
package com.belrazo.meetsdk.video;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public class CameraCaptureImp implements CameraCapture {

    public final MxVideoProviderImp videoProvider;

    public VideoTrack localVideoTrack;

    public VideoCaptureSource captureSource = VideoCaptureSource.Front;

    /**
     * These are pending callbacks held between a request and its asynchronous outcome. A null
     * value means nothing is pending.
     */
    public ApiCallback switchOnCallback;
    public ApiCallback switchOffCallback;

    public CameraCaptureImp(MxVideoProviderImp videoProvider) {
        this.videoProvider = videoProvider;
    }

    @Override
    public VideoCaptureSource getCaptureSource() {
        if (!videoProvider.isComponentValid()) {
            return null;
        }
        return captureSource;
    }

    @Override
    public VideoTrack getLocalVideoTrack() {
        if (!videoProvider.isComponentValid()) {
            return null;
        }
        return localVideoTrack;
    }

    @Override
    public void switchOffCamera(ApiCallback<Void> callback) {
        if (!videoProvider.isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(
                        260
                ));
            }
            Log.e("CameraCaptureImp", "Video component not valid");
            return;
        }

        // A null track means the camera is not on, so there is nothing to stop. The call fails
        // without reaching the AV provider.
        if (localVideoTrack == null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(
                        1284
                ));
            }
            Log.e("CameraCaptureImp", "Video camera has not been turned on");
            return;
        }
        switchOffCallback = callback;
        videoProvider.getAvProvider().stopMyVideo();

    }

    @Override
    public void switchOnCamera(VideoCaptureSource source, ApiCallback<Void> callback) {
        if (!videoProvider.isComponentValid()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(
                        260
                ));
            }
            Log.e("CameraCaptureImp", "Video component not valid");
            return;
        }

        // The source and callback are stored before startMyVideo, so a result delivered during
        // that call still finds the callback.
        captureSource = source;
        switchOnCallback = callback;
        videoProvider.getAvProvider().startMyVideo(captureSource.getValue());

    }

    /**
     * The from and error arguments are not read. A pending switch-off callback is left untouched.
     */
    public void onCameraError(int from, int error) {
        // Only a pending switch-on request is failed
        if (null != switchOnCallback) {
            switchOnCallback.onFailed(SessionErrorImp.getError(
                    1283
            ));
            switchOnCallback = null;
        }
    }

    /**
     * A non-null track completes a pending switch-on, and a null track completes a pending
     * switch-off. Each callback is cleared after use, so it fires at most once.
     */
    public void setLocalVideoTrack(VideoTrack videoTrack) {
        localVideoTrack = videoTrack;

        if (null != localVideoTrack) {
            if (null != switchOnCallback) {
                switchOnCallback.onCompleted(null);
                switchOnCallback = null;
            }
        }

        if (null == localVideoTrack) {
            if (null != switchOffCallback) {
                switchOffCallback.onCompleted(null);
                switchOffCallback = null;
            }
        }
    }
}
