/*
 * Receives the result of joining a live meeting's chat. On success it stores the returned chat
 * provider in the meeting manager for later chat calls. On failure it only logs the error and its
 * message, and the manager's provider stays as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class LiveMeetChatCallback implements ApiCallback<ChatProvider> {
    public final LiveMeetManager meetManager;

    public LiveMeetChatCallback(LiveMeetManager liveMeetManager) {
        this.meetManager = liveMeetManager;
    }

    @Override
    public void onCompleted(ChatProvider chatProvider) {
        Log.i("LiveMeetManager", "Join chat successfully!");
        this.meetManager.chatProvider = chatProvider;
    }

    @Override
    public void onFailed(SessionError error) {
        // getErrorMessage is called on the error, so the error must not be null here.
        Log.e("LiveMeetManager", "Join chat failed and error code is " + error + ", error message is " + error.getErrorMessage());
    }
}
