/*
 * Runs on the main thread when a deferred joinVoip's timer expires, and fails that join if one is
 * still pending. The callback it fails is the one from the call that scheduled this timer.
 */
package com.belrazo.meetsdk.audio;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class ServerInfoTimeoutTask implements Runnable
{
    public final AudioProviderImpl provider;
    public final ApiCallback callback;

    public ServerInfoTimeoutTask(AudioProviderImpl provider1, ApiCallback apicallback)
    {
        provider = provider1;
        callback = apicallback;
    }

    @Override
    public final void run()
    {
        provider.postLogToServer("joinVoip timeout to get Server information");
        // Fails only while a pending join is stored, then clears it, so a later timer that finds
        // it cleared does nothing.
        if(provider.mPendingJoin != null) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_AUDIO_CONF_NOT_READY));
            }
            provider.mPendingJoin = null;
        }
    }
}
