/*
 * Completes a video join for the live meet manager. On success it records join state 3 and the
 * provider, tells any status listener, posts a selected roster event 1033, and then reports
 * completion to the caller. On failure it sets join state 1 and passes the error on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.video.MxVideoProvider;

public final class JoinVideoCallback3 implements ApiCallback {

    public final LiveMeetManager manager;
    public final ApiCallback callback;

    public JoinVideoCallback3(LiveMeetManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        // The result must be an MxVideoProvider, or the casts throw.
        VideoProvider provider = (VideoProvider) result;
        // videoJoinState becomes 3 on join and 1 on failure.
        manager.videoJoinState = 3;

        if (MXUICustomizer.getOnVideoStatusChangeListener() != null) {
            MXUICustomizer.getOnVideoStatusChangeListener().onVideoJoined();
        }

        manager.videoProvider = ((MxVideoProvider) provider);
        SessionRosterState state = new SessionRosterState(1033);
        state.selected = Boolean.TRUE;
        // The roster event is posted before the caller is told, so subscribers see it first.
        EventBus.registry.post(state);

        if (callback != null) {
            // The caller receives null; the provider itself is kept only in the manager.
            callback.onCompleted(null);
        }

    }

    @Override
    public void onFailed(SessionError error) {
        manager.videoJoinState = 1;
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
