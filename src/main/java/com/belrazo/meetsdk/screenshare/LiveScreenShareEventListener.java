/*
 * Maps screen-share events from the live session onto the provider. Pause and resume go to
 * mxShareListener, while stop and conference end tear down the local component and report to
 * shareListener. Stop events are filtered by page id, so a stop for another page, or a page-less
 * stop seen by the presenter, leaves the current share running. Start, conference-start and update
 * events are only logged.
 */
package com.belrazo.meetsdk.screenshare;

import android.text.TextUtils;

import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.util.Log;

/**
 * Event listener on the live session
 */
public final class LiveScreenShareEventListener implements LiveSessionEvents.OnScreenShareEventListener {

    public final MxScreenShareProviderImpl provider;

    public LiveScreenShareEventListener(MxScreenShareProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void onScreenShareConfStarted() {
        provider.postLogToServer("ScreenShareProvider");
    }

    @Override
    public void onScreenShareStarted(String pageItemId) {
        provider.postLogToServer("onScreenShareStarted pageItemId= " + pageItemId + " mDsPageId=" + provider.sharingPageId);
        // A mismatched page id is only logged; no state changes on start.
        if (!TextUtils.equals(pageItemId, provider.sharingPageId)) {
            provider.postLogToServer("onScreenShareStarted pageId is different!!!");
        }
    }

    @Override
    public void onScreenSharePaused() {
        provider.postLogToServer("onScreenSharePaused");
        if (provider.mxShareListener != null) {
            provider.mxShareListener.onScreenSharePaused(provider);
        }
    }

    @Override
    public void onScreenShareResumed() {
        provider.postLogToServer("onScreenShareResumed");
        if (provider.mxShareListener != null) {
            provider.mxShareListener.onScreenShareResumed(provider);
        }
    }

    @Override
    public void onScreenShareStopped(String pageItemId) {
        Log.i("MxScreenShareProviderImpl", "onScreenShareStopped pageItemId=" + pageItemId);
        provider.postLogToServer("onScreenShareStopped pageItemId=" + pageItemId);
        // Example: with sharingPageId "A", an event for "B" returns here, while "A" or a null id
        // goes on to the checks below.
        if (pageItemId != null && !TextUtils.equals(provider.sharingPageId, pageItemId)) {
            Log.i("MxScreenShareProviderImpl", "onScreenShareStopped current pageItemId is " + provider.sharingPageId + "! just ignore it!");
            provider.postLogToServer("onScreenShareStopped current pageItemId is " + provider.sharingPageId + "! just ignore it!");
            return;
        }

        if (pageItemId == null && provider.liveSessionInteractor.isPresenter()) {
            // A stop event without a page id is ignored by the presenter
            return;
        }
        // Reached for a matching page id, or for a null id when this user is not the presenter.
        provider.stopScreenShareComponent();
        if (provider.shareListener != null) {
            provider.shareListener.onScreenShareStopped(provider);
        }
    }

    @Override
    public void onScreenShareConfEnded() {
        provider.postLogToServer("onScreenShareConfEnded");
        // Ending the conference stops the share with no page-id check, for presenter and attendee
        // alike.
        provider.stopScreenShareComponent();
        if (provider.shareListener != null) {
            provider.shareListener.onScreenShareStopped(provider);
        }
    }

    @Override
    public void onScreenShareConfUpdated() {
        provider.postLogToServer("onScreenShareConfUpdated");
    }
}
