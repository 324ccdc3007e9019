package com.belrazo.binder.sdk;

public interface MXUserActionExceededCallback {
    void onChatHistoryExceeded(long time);
    void onSizeOfFileExceeded(String info, long size);
    void onStorageExceeded();
    void onNumberOfChatMemberExceeded();
    void onNumberOfMeetMemberExceeded(long limit);
    void onNumberOfMeetMemberExceededWhenJoinMeet(String meetId, long limit);
    void onSessionDurationExceededWhenSchedule(long duration);
    void onMeetWillExpired(String meetId, long time, long duration);
    void onMeetExpired(String meetId, long time);
}
