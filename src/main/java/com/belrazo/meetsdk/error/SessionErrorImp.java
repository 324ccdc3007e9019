/*
 * Maps SessionError codes to default messages and carries one code and message pair as an error
 * value. The static map is filled once when the class loads. getError(code) takes its message from
 * the map, and getError(code, msg) uses the caller's text. Either way the constructor replaces a
 * null message with an empty string, so getErrorMessage never returns null.
 */
package com.belrazo.meetsdk.error;

import com.belrazo.meetsdk.SessionError;

import java.util.HashMap;

public class SessionErrorImp implements SessionError {

    /**
     * Keyed by error code. Most keys are SessionError constants; a few are written as literal
     * ints. Each code has at most one default message.
     */
    public static final HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();

    static {
        errorMessages.put(ERR_UNKNOWN, "Unknown error!");
        errorMessages.put(ERR_INVALID_PARAMETERS, "Invalid parameters!");
        errorMessages.put(ERR_PROXY_ERROR, "Network Proxy connection failed. Please make sure it is valid.");
        errorMessages.put(ERR_CONN_SERVER_FAILED, "Connect server failed!");
        errorMessages.put(ERR_NOT_IN_MAIN_THREAD, "The API must be called in Main Thread!");
        errorMessages.put(ERR_SESSION_ALREADY_IN_SESSION, "Already in one session, end or leave the session firstly!");
        // An integer literal is used as the key for this message.
        errorMessages.put(274, "Has not joined session!");
        errorMessages.put(ERR_SESSION_INVALID, "Session invalid, you have quited session or session has been ended!");
        errorMessages.put(ERR_SESSION_COMPONENT_INVALID, "Component invalid, component has already been ended or session has been ended!");
        errorMessages.put(ERR_SESSION_COMPONENT_INITIALIZATION_FAILED, "Component initialization failed!");
        /**********ScreenSharing Related Error************/
        errorMessages.put(ERR_SCREEN_SHARE_CONFERENCE_NOT_READY, "Screen share conference is not ready!");
        errorMessages.put(ERR_SCREEN_SHARE_IN_PROGRESS, "ScreenShare already in progress!");
        errorMessages.put(ERR_SCREEN_SHARE_NOT_IN_PROGRESS, "No screen share in progress!");
        errorMessages.put(ERR_SCREEN_SHARE_PRIVILEGE_NOT_ACQUIRED, "Screen share privilege not acquired");
        errorMessages.put(ERR_SCREEN_SHARE_START_SHARING_FAILED, "Start screen share failed!");
        errorMessages.put(531, "ScreenShare isn't in start/resume state!");
        /**********File Presenting Related Error************/
        errorMessages.put(ERR_FILE_PRESENTING_ALREADY_IN_PROGRESS, "File presenting already in progress!");
        errorMessages.put(ERR_FILE_PRESENTING_PRIVILEGE_NOT_ACQUIRED, "File presenting privilege not acquired");
        errorMessages.put(ERR_FILE_PRESENTING_FILE_NOT_EXIST, "Input file doesn't exist!");
        errorMessages.put(ERR_FILE_PRESENTING_UPLOAD_FAILED, "Fail to upload file to server!");
        errorMessages.put(784, "No sharing page found!");
        errorMessages.put(ERR_FILE_PRESENTING_UPLOAD_CONVERT_FAILED, "Fail to convert file!");
        /**********VOIP/Audio Related Error************/
        errorMessages.put(ERR_AUDIO_CONF_NOT_READY, "Audio conference not ready!");
        errorMessages.put(ERR_VOIP_ALREADY_IN_PROGRESS, "VOIP already in progress!");
        errorMessages.put(ERR_VOIP_RECORDING_DEVICE_NOT_FOUND, "Audio recording device not found!");
        errorMessages.put(ERR_VOIP_PLAYBACK_DEVICE_NOT_FOUND, "Audio playback device not found!");
        /**********Video Related Error************/
        errorMessages.put(ERR_VIDEO_CONFERENCE_NOT_READY, "Video conference not ready!");
        errorMessages.put(ERR_VIDEO_ALREADY_IN_PROGRESS, "Video already in progress!");
        errorMessages.put(ERR_VIDEO_CAPTURE_DEVICE_NOT_FOUND, "Camera capture device not found or occupied by other application!");
        errorMessages.put(ERR_VIDEO_CAMERA_NOT_ON, "Video camera has not been turned on!");
        errorMessages.put(1296, "Has not joined video yet!");
        /**********Chat Related Error************/
        errorMessages.put(ERR_CHAT_ALREADY_IN_PROGRESS, "Chat already in progress!");
        /**********Record Related Error************/
        errorMessages.put(ERR_RECORDING_ALREADY_STARTED, "Already started recording");
    }

    public final int errorCode;
    /**
     * Defaults to "" and is only replaced by a non-null argument. Example: getError with a code
     * that has no entry gets null from the map and keeps "".
     */
    public String errorMessage = "";

    public SessionErrorImp(int errorCode,
                            String errorMsg) {
        this.errorCode = errorCode;
        if (errorMsg != null) {
            this.errorMessage = errorMsg;
        }
    }


    /**
     * Returns a new object on each call. An unmapped code still produces an error with that code
     * and an empty message.
     */
    public static SessionError getError(int code) {
        return new SessionErrorImp(code, errorMessages.get(code));
    }

    /**
     * The map is bypassed. A null msg still yields "" through the constructor.
     */
    public static SessionError getError(int code, String msg) {
        return new SessionErrorImp(code, msg);
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Example: the error built for code 274 prints "error code=[274] message=Has not joined
        // session!".
        return "error code=[" + errorCode + "] message=" + errorMessage;
    }
}
