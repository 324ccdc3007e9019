/*
 * Keeps the timeline's chat adapter in step with the chat repository. Creations and deletions
 * rebuild the adapter's chats from chatRepo.getList() filtered by ChatUtils.filterChats, then call
 * updateSessions. An update first swaps each changed Chat into its matching chat session by id and
 * rebuilds the same way. It then always sorts the sessions with SessionComparator and redraws the
 * chat adapter and, if present, the filter adapter.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.BaseRepo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

/**
 * OnRepoChangedListener implementation to get
 * change events on the chat list repository.
 */
public final class ChatListRepoListener implements BaseRepo.OnRepoChangedListener {

    public final TimelineFragment owner;

    public ChatListRepoListener(final TimelineFragment timelineFragment) {
        this.owner = timelineFragment;
    }

    @Override
    public final void onCreated(List list) {
        // The changed items are ignored; the whole list is reread so the adapter matches the
        // repo's current contents.
        final List<Chat> chats = this.owner.chatRepo.getList();
        this.owner.chatAdapter.chats = ChatUtils.filterChats(chats, null);
        this.owner.chatAdapter.updateSessions();
    }

    @Override
    public final void onDeleted(List list) {
        final List<Chat> chats = this.owner.chatRepo.getList();
        this.owner.chatAdapter.chats = ChatUtils.filterChats(chats, null);
        this.owner.chatAdapter.updateSessions();
    }

    @Override
    public final void onUpdated(List list) {

        // A null or empty update skips the swap and rebuild, but still re-sorts and redraws below.
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Chat chat = (Chat) iterator.next();
                if (this.owner.chatAdapter.sessions != null) {
                    Iterator iter = this.owner.chatAdapter.sessions.iterator();
                    while (iter.hasNext()) {
                        final Session session = (Session) iter.next();
                        // Meet sessions are skipped, so only chat sessions are compared by id.
                        if (session.isMeet) {
                            continue;
                        }

                        if (TextUtils.equals(session.chat.getId(), chat.getId())) {
                            session.chat = chat;
                            // Stops at the first session with that id, so each changed chat
                            // replaces at most one session.
                            break;
                        }
                    }
                }
            }
            final List<Chat> chats = this.owner.chatRepo.getList();
            this.owner.chatAdapter.chats = ChatUtils.filterChats(chats, null);
            this.owner.chatAdapter.updateSessions();
        }

        final ArrayList sessions = this.owner.chatAdapter.sessions;
        try {
            // Any exception from sorting is caught and printed, so the redraw below still runs.
            Collections.sort(sessions, new SessionComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.owner.chatAdapter.notifyDataSetChanged();
        if (this.owner.filterAdapter != null) {
            this.owner.filterAdapter.notifyDataSetChanged();
        }
    }
}
