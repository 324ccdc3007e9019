/*
 * Relays live-session events to the listeners held on LiveSessionInteractorImpl, logging most of
 * them locally and to the server. When the session becomes ready, it renews the roster
 * subscription, asks for the pages, and then completes the callback with the interactor's session
 * key. The other events only forward to liveSessionEventListener or sessionRosterEventsListener
 * when those are set. The adapter keeps no state of its own and reads and writes the interactor's
 * fields directly.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.core.internal.RosterResponseHandler;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.UUID;

/**
 * 直播Session的事件监听适配器。
 *
 */
public final class LiveSessionEventAdapter implements LiveSessionEvents.OnSessionEventListener {
    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback       callback;

    public LiveSessionEventAdapter(LiveSessionInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onSessionReady() {
        Log.w("LiveSessionInteractorImpl", "subscribeEvents->onSessionReady");
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onSessionReady retrieve pages");
        // 重新订阅与会者列表
        this.interactor.postServerLog("LiveSessionInteractorImpl", "subscribeRosterList");
        // Any previous roster subscription is unregistered and its id cleared first, so only one
        // roster listener stays registered across repeated ready events.
        if (this.interactor.rosterRequestId != null) {
            this.interactor.binderSdk.unregisterSubscribeListener(this.interactor.rosterRequestId);
            this.interactor.rosterRequestId = null;
        }
        JsonRequest request = new JsonRequest("RETRIEVE_LIST");
        // A fresh random id ties the subscribe listener to this request, and storing it on the
        // interactor lets the next onSessionReady cancel it.
        this.interactor.rosterRequestId = UUID.randomUUID().toString();
        request.setRequestId(this.interactor.rosterRequestId);
        request.setObjectId(this.interactor.binderId);
        request.addDataItem("property", "rosters");
        // Marks the list request as a subscription, matching the subscribe listener registered
        // under the same id.
        request.setSubscribe(true);
        // The listener is registered before the request is sent, so a reply cannot arrive for an
        // id with no handler.
        this.interactor.binderSdk.registerSubscribeListener(this.interactor.rosterRequestId, new RosterResponseHandler(this.interactor));
        this.interactor.binderSdk.sendLongRequest(request);
        this.interactor.retrievePages(null);
        // The session key is handed over once the roster and page requests have been sent, not
        // once they have been answered.
        if (this.callback != null) {
            this.callback.onCompleted(this.interactor.sessionKey);
        }
    }

    @Override
    public final void onSessionEnded() {
        Log.w("LiveSessionInteractorImpl", "onSessionEnded ");
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onSessionEnded");
        if (this.interactor.liveSessionEventListener != null) {
            this.interactor.liveSessionEventListener.onSessionEnded();
        }
    }

    @Override
    public final void onPresenterChange() {
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onPresenterChange");
        // Without a roster listener set, presenter and host changes are dropped after logging.
        if (this.interactor.sessionRosterEventsListener != null) {
            this.interactor.sessionRosterEventsListener.onPresenterChanged();
        }
    }

    @Override
    public final void onHostChange() {
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onPresenterChange");
        if (this.interactor.sessionRosterEventsListener != null) {
            this.interactor.sessionRosterEventsListener.onHostChanged();
        }
    }

    @Override
    public final void onSessionExpired() {
        Log.w("LiveSessionInteractorImpl", "onSessionExpired ");
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onSessionExpired");
        if (this.interactor.liveSessionEventListener != null) {
            this.interactor.liveSessionEventListener.onSessionExpired();
        }
    }

    @Override
    public final void onSessionTimeEasped(long timeInSeconds) {
        Log.w("LiveSessionInteractorImpl", "onSessionTimeElapsed timeInSeconds=" + timeInSeconds);
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onSessionTimeEasped timeInSeconds=" + timeInSeconds);
        if (this.interactor.liveSessionEventListener != null) {
            this.interactor.liveSessionEventListener.onSessionTimeElapsed(timeInSeconds);
        }
    }

    @Override
    public final void onSessionUpdated() {
        Log.w("LiveSessionInteractorImpl", "onSessionUpdated ");
        if (this.interactor.liveSessionEventListener != null) {
            this.interactor.liveSessionEventListener.onSessionUpdated();
        }
    }

    @Override
    public final void onSessionLockStateChange() {
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onSessionLockStateChange");
        if (this.interactor.liveSessionEventListener != null) {
            this.interactor.liveSessionEventListener.onSessionLockStateChange();
        }
    }
}
