package com.belrazo.audio;

/**
 * Error codes of the audio engine. valueOf maps a native return or notification code to its
 * constant; a code no constant holds gives UNKNOWN.
 */
public enum AudioErrorCode {
    NO_ERROR(0),
    INVALID_PARAM(1),
    INVALID_STATE(2),
    TIMEOUT_JOINSERVER(3),
    INTERNAL_SERVER(4),
    NETWORK_PROXY_FAILED(5),
    NETWORK_PROXY_PASSWD(6),
    AUDIO_CREATE_WEBRTC(7),
    AUDIO_DEVICE_PLAYBACK(8),
    AUDIO_DEVICE_RECORDING(9),
    UNKNOWN(-1);

    private final int value;

    AudioErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AudioErrorCode valueOf(int value) {
        for (AudioErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
