/*
 * Click listener that opens or closes the chat panel of an AbsMeetFragment and logs the user
 * action through LiveMeetManager first. The fragment's chatWindowOpen flag is the only state it
 * uses. The flag is flipped before it is read, so each click takes the opposite branch from the
 * previous one.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class ChatToggleClickListener implements View.OnClickListener {
    public final AbsMeetFragment owner;

    public ChatToggleClickListener(AbsMeetFragment absMeetFragment) {
        this.owner = absMeetFragment;
    }

    @Override
    public final void onClick(View view) {
        AbsMeetFragment absMeetFragment = this.owner;
        LiveMeetManager.postMeetLog("[UserAction]clickOnChat");
        // The branch below acts on the new value. For example, false becomes true and the panel is
        // shown.
        absMeetFragment.chatWindowOpen = !absMeetFragment.chatWindowOpen;
        boolean chatOpen = absMeetFragment.chatWindowOpen;
        // Opening marks messages read only when a session exists. Closing hides the panel and the
        // soft keyboard.
        if (chatOpen) {
            LiveMeetPresenterImpl liveMeetPresenterImpl = absMeetFragment.meetSession;
            if (liveMeetPresenterImpl != null) {
                liveMeetPresenterImpl.markChatMessagesAsRead();
            }
            absMeetFragment.chatHolder.setVisibility(View.VISIBLE);
            return;
        }
        absMeetFragment.chatHolder.setVisibility(View.GONE);
        AndroidUtils.hideSoftKeyboard(absMeetFragment.getContext(), absMeetFragment.chatHolder);
    }
}
