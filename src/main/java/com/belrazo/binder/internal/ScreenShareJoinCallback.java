/*
 * Handles the result of joining a screen share. On success it tells the caller's callback first,
 * with null instead of the provider, then stores the provider on the live meet manager and posts a
 * ChatCoverData event with code 519. If the manager already holds a provider, it only logs a
 * warning and keeps the existing one. On failure it logs and forwards the error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.screenshare.MxScreenShareProvider;
import com.belrazo.util.Log;

public final class ScreenShareJoinCallback implements ApiCallback {

    public final LiveMeetManager manager;

    public final ApiCallback callback;

    public ScreenShareJoinCallback(final LiveMeetManager manager, final ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(final Object result) {
        // The result is cast to ScreenShareProvider and later narrowed to MxScreenShareProvider
        // when stored.
        final ScreenShareProvider provider = (ScreenShareProvider) result;
        Log.i("LiveMeetManager", "Join screen share successfully!");
        // The caller hears of success even when the provider is not stored below.
        if (callback != null) {
            callback.onCompleted(null);
        }
        if (manager.screenShareProvider != null) {
            Log.w("LiveMeetManager", "screenshareStarted but mScreenShareProvider is not null!");
            return;
        }

        manager.screenShareProvider = (MxScreenShareProvider) provider;
        ChatCoverData event = new ChatCoverData(519);
        EventBus.registry.post(event);
    }

    @Override
    public final void onFailed(final SessionError error) {
        // Concatenating the error uses its toString.
        Log.e("LiveMeetManager", "Join screen failed and error code is " + error
                + ", error message is " + error.getErrorMessage());
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
