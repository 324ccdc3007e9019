/*
 * Handles the outcome of starting a screen share in a live meeting. On success the caller is
 * notified, the manager is marked as presenter, and the provider is stored, unless one is already
 * held. When a new provider is stored, a cover event with code 519 is posted on the event
 * registry. On failure the caller is notified. If a screen share is already running and this side
 * is not the presenter, the manager joins it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

public final class ScreenShareStartCallback implements ApiCallback<ScreenShareProvider> {
    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public ScreenShareStartCallback(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.manager = liveMeetManager;
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(ScreenShareProvider provider) {
        Log.i("LiveMeetManager", "startScreenShare successfully!");
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
        // The presenter flag is set before the duplicate check, so it is true even when the new
        // provider is not kept.
        this.manager.mIsPresenter = true;
        if (this.manager.screenShareProvider != null) {
            Log.w("LiveMeetManager", "screenshareStarted but mScreenShareProvider is not null!");
            // The existing provider is kept, and no UI event is posted for the second start.
            return;
        }
        // The cast throws ClassCastException if the provider is not an MxScreenShareProvider.
        this.manager.screenShareProvider = (MxScreenShareProvider) provider;
        ChatCoverData uiEvent = new ChatCoverData(519);
        EventBus.registry.post(uiEvent);
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.i("LiveMeetManager", "startScreenShare failed error=" + sessionError);
        if (this.callback != null) {
            this.callback.onFailed(sessionError);
        }
        if (this.manager.isScreenSharingStarted() && !this.manager.isPresenter()) {
            // The join is started with no callback, so its outcome is not reported here.
            this.manager.joinScreenShare(null);
        }
    }
}
