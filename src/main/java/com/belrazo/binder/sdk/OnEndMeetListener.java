package com.belrazo.binder.sdk;

/**
 * Told when the meet the user ended is over, or why ending it failed.
 */
public interface OnEndMeetListener {
    void onMeetEnded(String meetId);
    void onMeetEndFailed(int errorCode, String errorMessage);
}
