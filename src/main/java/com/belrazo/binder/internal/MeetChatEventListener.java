/*
 * Relays chat deletions and arrivals as MeetChatEvents on EventBus.registry, and counts arrivals
 * from other participants as unread.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.Participant;

import java.util.List;

public final class MeetChatEventListener implements ChatProvider.OnChatEventListener {
    public final LiveMeetManager meetManager;

    public MeetChatEventListener(LiveMeetManager meetManager) {
        this.meetManager = meetManager;
    }

    @Override
    public final void onDeleteMessages(ChatProvider chatProvider, List list) {
        MeetChatEvent event = new MeetChatEvent(2060);
        event.items = list;
        EventBus.registry.post(event);
    }

    @Override
    public final void onReceiveMessages(ChatProvider chatProvider, List list) {
        // Only messages with a sender other than the local participant are counted. Messages with
        // no sender are skipped, and a null list adds nothing.
        if (list != null) {
            for (ChatMessage message : (List<ChatMessage>) list) {
                Participant sender = message.getSender();
                if (sender != null && !sender.isMyself()) {
                    this.meetManager.unreadMessageCount.incrementAndGet();
                }
            }
        }
        // The event is posted even when the list is null, carrying that null list as its items.
        MeetChatEvent event = new MeetChatEvent(2058);
        event.items = list;
        EventBus.registry.post(event);
    }
}
