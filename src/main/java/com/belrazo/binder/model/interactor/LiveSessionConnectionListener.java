/*
 * Relays connection events from a live session to the interactor: each event is logged locally and
 * to the server, then passed to the interactor's liveSessionEventListener when one is set. The
 * disconnected flag links the events, so a reconnect is forwarded only after a disconnect has been
 * seen.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.util.Log;

public final class LiveSessionConnectionListener implements LiveSessionEvents.OnConnectionEventListener {
    public final LiveSessionInteractorImpl interactor;
    /**
     * Written by onDisconnected and read by onReconnected to decide whether a reconnect is
     * reported.
     */
    public boolean disconnected;

    public LiveSessionConnectionListener(LiveSessionInteractorImpl interactor) {
        this.interactor = interactor;
        disconnected = false;
    }

    @Override
    public final void onDisconnected() {
        Log.d("LiveSessionInteractorImpl", "onDisconnected ");
        interactor.postServerLog("LiveSessionInteractorImpl", "onDisconnected");
        if (interactor.liveSessionEventListener != null) {
            interactor.liveSessionEventListener.onSessionDisconnected();
        }
        // Set after the listener call, so the flag changes even when no event listener is
        // registered.
        disconnected = true;
    }

    @Override
    public final void onReconnected() {
        Log.d("LiveSessionInteractorImpl", "onReconnected ");
        // The server log records the flag, so a reconnect that is not forwarded still shows why.
        interactor.postServerLog("LiveSessionInteractorImpl", "onReconnected isDisconnected=" + disconnected);
        // only report a reconnect that follows a disconnect
        if (interactor.liveSessionEventListener != null && disconnected) {
            interactor.liveSessionEventListener.onSessionReconnected();
        }
    }

    @Override
    public final void onReconnectingTimeout() {
        Log.d("LiveSessionInteractorImpl", "onReconnectingTimeout");
        interactor.postServerLog("LiveSessionInteractorImpl", "onReconnectingTimeout");
        if (interactor.liveSessionEventListener != null) {
            interactor.liveSessionEventListener.onSessionReconnectingTimeout();
        }
    }
}
