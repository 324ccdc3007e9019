/*
 * Bridges a preceding interactor call to startSessionWithAccount. The stored config, auto-join
 * flag and both callbacks are passed through unchanged.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.internal.MxSessionProvider;

// Starts the session whether or not the preceding call succeeded
public final class SessionStartFallback implements Interactor.Callback {
    public final LiveMeetManager manager;
    public final MxSessionProvider.MxSessionConfig config;
    public final boolean autoJoin;
    public final LiveMeetManager.OnMeetStartCallback startCallback;
    public final LiveMeetManager.OnAudioAutoJoinCallback audioCallback;

    public SessionStartFallback(LiveMeetManager.OnAudioAutoJoinCallback audioCallback, LiveMeetManager.OnMeetStartCallback startCallback, LiveMeetManager manager, MxSessionProvider.MxSessionConfig config, boolean autoJoin) {
        this.manager = manager;
        this.config = config;
        this.autoJoin = autoJoin;
        this.startCallback = startCallback;
        this.audioCallback = audioCallback;
    }

    @Override
    public void onCompleted(Object object) {
        // The result object is ignored; only the stored arguments matter.
        this.manager.startSessionWithAccount(this.config, this.autoJoin, this.startCallback, this.audioCallback);
    }

    @Override
    public void onError(int code, String message) {
        // The code and message are not passed on. The start callback hears only the outcome of the
        // session start that follows.
        this.manager.startSessionWithAccount(this.config, this.autoJoin, this.startCallback, this.audioCallback);
    }
}
