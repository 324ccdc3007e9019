package com.belrazo.binder.sdk;

/**
 * Told when a user's action goes past a limit of the plan: chat history, file size, storage,
 * chat or meet members, a meet's time.
 */
public interface UserActionExceededCallback {
    void onChatHistoryExceeded(long time);

    void onSizeOfFileExceeded(String info, long size);

    void onStorageExceeded();

    void onNumberOfChatMemberExceeded();

    void onNumberOfMeetMemberExceeded(long limit);

    void onMeetWillExpired(String meetId, long time, long duration);

    void onMeetExpired(String meetId, long time);
}
