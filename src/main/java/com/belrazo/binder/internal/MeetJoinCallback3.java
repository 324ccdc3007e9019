/*
 * Handles meet join results for ChatPresenterImpl: a successful join opens the meet in the chat
 * view when one is attached, and both success and failure hide the progress display.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class MeetJoinCallback3 implements LiveMeetManager.OnMeetJoinCallback {

    public final ChatPresenterImpl host;

    public MeetJoinCallback3(ChatPresenterImpl host) {
        this.host = host;
    }

    @Override
    public final void onMeetJoined(String meetId) {
        //join the meet successfully.
        if (ChatPresenterImpl.viewOf(this.host) != null)
            ((ChatView) ChatPresenterImpl.chatViewOf(this.host)).navigateToMeet(meetId);

        // Runs even when no view is attached, so progress is cleared on every successful join.
        this.host.hideProgress();
    }

    /**
     * Joining a personal room has no effect here.
     */
    @Override
    public final void onPersonalRoomJoined(MeetHostState hostState) {
        // join personal room successfully
    }

    @Override
    public final void onMeetJoinFailed(int error, String message) {
        this.host.hideProgress();
    }
}
