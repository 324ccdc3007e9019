package com.belrazo.binder.sdk;

/**
 * Given the URL of a meet's recording once the server has it.
 */
public interface OnRequestMeetRecordingUrlCallback {
    void onRequestUrlSuccess(String recordingUrl);
}
