/*
 * Forwards live-session subscription messages to a LiveSessionEvents object. Successful data goes
 * to handleSubscribedData, and other outcomes go through its sessionListener. onExecute handles
 * the initial reply and onResponse handles later ones; in both, a failure is taken to mean the
 * session has ended.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * Helper class to handle live session subscribe message.
 */
public final class LiveSessionSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies the data handler, the current boardState and the optional sessionListener read
     * below.
     */
    public final LiveSessionEvents events;

    public LiveSessionSubscribeListener(LiveSessionEvents events) {
        this.events = events;
    }
    @Override
    public final void onExecute(JsonResponse response, String subscription) {
        if (response.isRequestSuccess()) {
            if (response.getDatas() != null ) {
                events.handleSubscribedData(response.getDatas());
            } else {
                Log.e("LiveSessionEvents", "onExecute response.getDatas() IS NULL!");
                // With no data the session is still reported ready, unless boardState already
                // equals "MEET_STATE_UPTODATE".
                if (events.sessionListener != null
                        && !"MEET_STATE_UPTODATE".equals(events.boardState)) {
                    events.sessionListener.onSessionReady();
                }
            }
        } else if(!response.isRequestPending()) {
            // Reached only when the request neither succeeded nor is still pending; a pending
            // reply reports nothing and waits for a later call.
            Log.e("LiveSessionEvents", "onExecute response=" + response
                    + " requestId=" + subscription);
            if (events.sessionListener != null) {
                Log.e("LiveSessionEvents", "onExecute think it is session ended!");
                events.sessionListener.onSessionEnded();
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        Log.d("LiveSessionEvents", "onResponse response=" + response
                + " requestId=" + subscription);
        // Any finished request is passed on, even when getDatas() returns null; every other state
        // is treated as the session ending.
        if (response.isRequestDone()) {
            events.handleSubscribedData(response.getDatas());
        } else {
            Log.e("LiveSessionEvents", "onResponse response=" + response);
            if (events.sessionListener != null) {
                Log.e("LiveSessionEvents", "onResponse think it is session ended!");
                events.sessionListener.onSessionEnded();
            }
        }
    }
}
