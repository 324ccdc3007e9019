/*
 * Maps a component type, an id and a numeric error code to a SessionError. For id 10 the code is
 * matched against 31 and 32; for any other id it is matched against AudioErrorCode values.
 * Anything unmatched yields ERR_UNKNOWN.
 */
package com.belrazo.meetsdk.util;

import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class ErrorConverter {

    public static SessionError convert(MxSession.ComponentType type, int id, int error) {
        SessionError sessionError = SessionErrorImp.getError(SessionError.ERR_UNKNOWN);

        // Other codes under id 10 fall through to ERR_UNKNOWN, because the AudioErrorCode checks
        // sit only in the else branch.
        if (id == 10) {
            if (error == 31) {
                // Code 31 depends on the type: convert(Audio, 10, 31) gives the recording-device
                // error, and any other type gives the video-capture error.
                if (type == MxSession.ComponentType.Audio) {
                    return SessionErrorImp.getError(SessionError.ERR_VOIP_RECORDING_DEVICE_NOT_FOUND);
                }
                return SessionErrorImp.getError(SessionError.ERR_VIDEO_CAPTURE_DEVICE_NOT_FOUND);
            }
            // Code 32 maps to the playback-device error whatever the type.
            if (error == 32) {
                return SessionErrorImp.getError(SessionError.ERR_VOIP_PLAYBACK_DEVICE_NOT_FOUND);
            }
        } else {
            // The two proxy codes, password and failure, both map to ERR_PROXY_ERROR.
            if (error == AudioErrorCode.NETWORK_PROXY_PASSWD.getValue()
                    || error == AudioErrorCode.NETWORK_PROXY_FAILED.getValue()) {
                return SessionErrorImp.getError(SessionError.ERR_PROXY_ERROR);
            }
            if (error == AudioErrorCode.INVALID_STATE.getValue()) {
                return SessionErrorImp.getError(SessionError.ERR_VOIP_INVALID_STATUS);
            }
            if (error == AudioErrorCode.TIMEOUT_JOINSERVER.getValue()) {
                return SessionErrorImp.getError(SessionError.ERR_VOIP_JOINSERVER);
            }
            if (error == AudioErrorCode.INTERNAL_SERVER.getValue()) {
                return SessionErrorImp.getError(SessionError.ERR_VOIP_INTERNAL_SERVER);
            }
            if (error == AudioErrorCode.AUDIO_CREATE_WEBRTC.getValue()) {
                return SessionErrorImp.getError(SessionError.ERR_VOIP_CREATE_WEBRTC);
            }
            // The playback and recording device codes both map to ERR_VOIP_LOCAL_DEVICE.
            if (error == AudioErrorCode.AUDIO_DEVICE_PLAYBACK.getValue()
                    || error == AudioErrorCode.AUDIO_DEVICE_RECORDING.getValue()) {
                return SessionErrorImp.getError(SessionError.ERR_VOIP_LOCAL_DEVICE);
            }
        }

        return sessionError;
    }
}
