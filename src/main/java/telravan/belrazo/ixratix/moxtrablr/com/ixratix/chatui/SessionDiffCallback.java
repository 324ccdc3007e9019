/*
 * Compares adapter.sessions (old) with newList for DiffUtil. A meet and a chat are never the same
 * item. Meets match by meet ID and chats by chat ID. Meet contents compare only in-progress state,
 * while chat contents compare unread count, last feed content and last feed timestamp.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

public final class SessionDiffCallback extends DiffUtil.Callback {
    public final ActionAdapter adapter;
    public final ArrayList<Session> newList;

    public SessionDiffCallback(ActionAdapter actionAdapter, ArrayList<Session> arrayList) {
        this.adapter = actionAdapter;
        this.newList = arrayList;
    }

    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean same = false;
        // The old side is read live from the adapter, so the diff must run before adapter.sessions
        // is replaced.
        Session oldSession = (Session) this.adapter.sessions.get(oldItemPosition);
        Session newSession = this.newList.get(newItemPosition);
        // DiffUtil calls this only after areItemsTheSame returned true, which needs equal isMeet,
        // so newSession is of the same kind.
        if (oldSession.isMeet) {
            if (oldSession.meet.isInProgress() == newSession.meet.isInProgress()) {
                same = true;
            }
            return same;
        }
        // TextUtils.equals counts two null contents as equal.
        return (oldSession.chat.getUnreadFeedCount() == newSession.chat.getUnreadFeedCount() && TextUtils.equals(oldSession.chat.getLastFeedContent(), newSession.chat.getLastFeedContent()) && oldSession.chat.getLastFeedTimeStamp() == newSession.chat.getLastFeedTimeStamp()) ? true : same;
    }

    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Session oldSession = (Session) this.adapter.sessions.get(oldItemPosition);
        Session newSession = this.newList.get(newItemPosition);
        if (oldSession.isMeet != newSession.isMeet) {
            return false;
        }
        if (oldSession.isMeet) {
            return oldSession.meet.getID().equals(newSession.meet.getID());
        }
        return oldSession.chat.getId().equals(newSession.chat.getId());
    }

    public final int getNewListSize() {
        return this.newList.size();
    }

    public final int getOldListSize() {
        return this.adapter.sessions.size();
    }
}
