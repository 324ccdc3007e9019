/*
 * Reacts to video-conference events for a video provider, and only the start event acts. If a
 * serverInfoWaiter is pending, its provider joins video with its config and the waiter is cleared,
 * so that waiter cannot trigger a second join.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.meetsdk.video.MxVideoProviderImp;

public final class VideoEventListener implements LiveSessionEvents.OnVideoEventListener
{
    public final MxVideoProviderImp provider;

    public VideoEventListener(MxVideoProviderImp provider) {
        this.provider = provider;
    }

    public void onVideoConfEnded() {
    }

    public void onVideoConfStarted() {
        if (this.provider.serverInfoWaiter != null) {
            this.provider.serverInfoWaiter.provider.joinVideoWithConfig();
            this.provider.serverInfoWaiter = null;
        }
    }

    public void onVideoConfUpdated() {
    }
}
