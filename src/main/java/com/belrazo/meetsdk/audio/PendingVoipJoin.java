/*
 * Holds the arguments of a joinVoip call that was deferred because server info was missing.
 * AudioProviderImpl stores one in mPendingJoin, and ServerInfoTimeoutTask clears it.
 */
package com.belrazo.meetsdk.audio;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.VoipProvider;

public final class PendingVoipJoin
{
    public final AudioProviderImpl provider;
    public final ApiCallback callback;
    public final VoipProvider.OnVoipEventListener listener;
    public final MxVoipProvider.VoipConfig config;

    public PendingVoipJoin(AudioProviderImpl audioProvider, MxVoipProvider.VoipConfig voipConfig, VoipProvider.OnVoipEventListener voipListener, ApiCallback apicallback)
    {
        provider = audioProvider;
        config = voipConfig;
        listener = voipListener;
        callback = apicallback;
    }
}
