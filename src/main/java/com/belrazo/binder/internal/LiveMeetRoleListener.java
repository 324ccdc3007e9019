/*
 * Turns roster role changes into events on EventBus.registry, logging the new host or presenter
 * state first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.util.Log;

public final class LiveMeetRoleListener implements MxSessionProvider.OnRosterRoleChangedListener {
    public final LiveMeetManager meetManager;

    public LiveMeetRoleListener(LiveMeetManager liveMeetManager) {
        this.meetManager = liveMeetManager;
    }

    @Override
    public final void onHostChanged() {
        Log.d("LiveMeetManager", "onHostChanged isHost=" + this.meetManager.isHost());
        // Host changes and presenter changes post different codes, so subscribers can tell the two
        // apart.
        SessionRosterState event = new SessionRosterState(1034);
        EventBus.registry.post(event);
    }

    @Override
    public final void onPresenterChanged() {
        Log.d("LiveMeetManager", "onPresenterChanged isPresenter=" + this.meetManager.isPresenter());
        SessionRosterState event = new SessionRosterState(1028);
        EventBus.registry.post(event);
    }
}
