package com.belrazo.meetsdk.error;

import com.belrazo.meetsdk.SessionError;

import java.util.HashMap;

/**
 * A SessionError built from a code and a message. The message is never null and falls back to an
 * empty string.
 */
public class SessionErrorImp implements SessionError {

    /**
     * Codes are grouped by feature, as the section headers show: general errors first, then
     * session and component (258-274), screen share (513+), file presenting (769+), audio (1025+),
     * video (1281+), chat (1537) and recording (1793).
     */
    public static final HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();

    static {
        errorMessages.put(1, "Unknown error!");
        errorMessages.put(2, "Invalid parameters!");
        errorMessages.put(3, "Network Proxy connection failed. Please make sure it is valid.");
        errorMessages.put(4, "Connect server failed!");
        errorMessages.put(5, "The API must be called in Main Thread!");
        errorMessages.put(258, "Already in one session, end or leave the session firstly!");
        errorMessages.put(274, "Has not joined session!");
        errorMessages.put(259, "Session invalid, you have quited session or session has been ended!");
        errorMessages.put(260, "Component invalid, component has already been ended or session has been ended!");
        errorMessages.put(261, "Component initialization failed!");
        /**********ScreenSharing Related Error************/
        errorMessages.put(513, "Screen share conference is not ready!");
        errorMessages.put(514, "ScreenShare already in progress!");
        errorMessages.put(515, "No screen share in progress!");
        errorMessages.put(516, "Screen share privilege not acquired");
        errorMessages.put(517, "Start screen share failed!");
        errorMessages.put(531, "ScreenShare isn't in start/resume state!");
        /**********File Presenting Related Error************/
        errorMessages.put(769, "File presenting already in progress!");
        errorMessages.put(770, "File presenting privilege not acquired");
        errorMessages.put(771, "Input file doesn't exist!");
        errorMessages.put(772, "Fail to upload file to server!");
        errorMessages.put(784, "No sharing page found!");
        errorMessages.put(775, "Fail to convert file!");
        /**********VOIP/Audio Related Error************/
        errorMessages.put(1025, "Audio conference not ready!");
        errorMessages.put(1026, "VOIP already in progress!");
        errorMessages.put(1027, "Audio recording device not found!");
        errorMessages.put(1028, "Audio playback device not found!");
        /**********Video Related Error************/
        errorMessages.put(1281, "Video conference not ready!");
        errorMessages.put(1282, "Video already in progress!");
        errorMessages.put(1283, "Camera capture device not found or occupied by other application!");
        errorMessages.put(1284, "Video camera has not been turned on!");
        errorMessages.put(1296, "Has not joined video yet!");
        /**********Chat Related Error************/
        errorMessages.put(1537, "Chat already in progress!");
        /**********Record Related Error************/
        errorMessages.put(1793, "Already started recording");
    }

    public final int errorCode;
    public String errorMessage = "";

    public SessionErrorImp(int errorCode,
                            String errorMsg) {
        this.errorCode = errorCode;
        // A null message keeps the empty default, so getErrorMessage and toString never give null.
        if (errorMsg != null) {
            this.errorMessage = errorMsg;
        }
    }


    /**
     * A code missing from the table still yields an error, with an empty message.
     */
    public static SessionError getError(int code) {
        return new SessionErrorImp(code, errorMessages.get(code));
    }

    /**
     * The caller's text is used as given and the table is not consulted. Null still becomes empty.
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
        return "error code=[" + errorCode + "] message=" + errorMessage;
    }
}
