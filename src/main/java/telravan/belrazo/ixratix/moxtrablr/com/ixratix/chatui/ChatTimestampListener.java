/*
 * Records the user's last activity time on every repository change, using the app-wide context
 * from MEPAppConfig. It then hands the changed items and an action code to
 * CalendarFragment.loadMeetsAsync.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ChatTimestampListener implements BaseRepo.OnRepoChangedListener {

    /**
     * Calendar screen whose loadMeetsAsync receives each change.
     */
    public final CalendarFragment owner;

    public ChatTimestampListener(final CalendarFragment calendarFragment) {
        this.owner = calendarFragment;
    }

    // action types: 0 = created, 1 = updated, 2 = deleted
    @Override
    public final void onCreated(List list) {
        // The stamp is written first and on every event, whatever the list holds.
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        this.owner.loadMeetsAsync(list, 0);
    }

    @Override
    public final void onDeleted(List list) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        this.owner.loadMeetsAsync(list, 2);
    }

    @Override
    public final void onUpdated(List list) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        this.owner.loadMeetsAsync(list, 1);
    }
}
