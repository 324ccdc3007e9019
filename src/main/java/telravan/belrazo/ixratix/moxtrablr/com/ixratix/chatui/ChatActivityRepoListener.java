/*
 * Each repository change first stores the current time as the user's last activity in
 * PreferenceManager. It then passes the changed items to TimelineFragment.mergeMeets with a
 * numeric action code. The three callbacks differ only in that code.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

/**
 * OnRepoChangedListener implementation that records user activity
 * and forwards repository changes to the timeline.
 */
public final class ChatActivityRepoListener implements BaseRepo.OnRepoChangedListener {

    /**
     * Fragment supplying the context for the stamp and the mergeMeets target.
     */
    public final TimelineFragment owner;

    public ChatActivityRepoListener(final TimelineFragment owner) {
        this.owner = owner;
    }

    // action types: 0 = created, 1 = updated, 2 = deleted
    @Override
    public final void onCreated(List list) {
        // The stamp is written before the merge and on every event, whatever the list holds.
        PreferenceManager.setLastActiveTimestampUser(this.owner.context, System.currentTimeMillis());
        this.owner.mergeMeets(list, 0);
    }

    @Override
    public final void onDeleted(List list) {
        PreferenceManager.setLastActiveTimestampUser(this.owner.context, System.currentTimeMillis());
        this.owner.mergeMeets(list, 2);
    }

    @Override
    public final void onUpdated(List list) {
        PreferenceManager.setLastActiveTimestampUser(this.owner.context, System.currentTimeMillis());
        this.owner.mergeMeets(list, 1);
    }
}
