package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;

/**
 * Compares the adapter's current sessions (the old list) with newList. A meet and a chat never
 * count as the same item.
 */
public final class SessionDiffCallback extends DiffUtil.Callback {
    public final ActionAdapter adapter;
    public final ArrayList<Session> newList;

    public SessionDiffCallback(ActionAdapter actionAdapter, ArrayList<Session> arrayList) {
        this.adapter = actionAdapter;
        this.newList = arrayList;
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returned true, so both sessions are the same
     * kind and checking the old isMeet is enough. A meet counts as changed only when its
     * in-progress state flips. A chat counts as changed when the unread count, last feed text or
     * last feed time differs.
     */
    public final boolean areContentsTheSame(int i, int i2) {
        boolean z = false;
        Session session = (Session) this.adapter.sessions.get(i);
        Session session2 = (Session) this.newList.get(i2);
        if (session.isMeet) {
            if (session.meet.isInProgress() == session2.meet.isInProgress()) {
                z = true;
            }
            return z;
        }
        boolean z2 = (session.chat.getUnreadFeedCount() == session2.chat.getUnreadFeedCount() && TextUtils.equals(session.chat.getLastFeedContent(), session2.chat.getLastFeedContent()) && session.chat.getLastFeedTimeStamp() == session2.chat.getLastFeedTimeStamp()) ? true : z;
        return z2;
    }

    public final boolean areItemsTheSame(int i, int i2) {
        Session session = (Session) this.adapter.sessions.get(i);
        Session session2 = (Session) this.newList.get(i2);
        if (session.isMeet != session2.isMeet) {
            return false;
        }
        if (session.isMeet) {
            return session.meet.getID().equals(session2.meet.getID());
        }
        return session.chat.getId().equals(session2.chat.getId());
    }

    public final int getNewListSize() {
        return this.newList.size();
    }

    public final int getOldListSize() {
        return this.adapter.sessions.size();
    }
}
