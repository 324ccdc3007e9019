/*
 * Relays the outcome of AudioController.joinAudio to the caller's ApiCallback. Controller error
 * codes are converted the same way as in AudioEventListener.onACError.
 */
package com.belrazo.meetsdk.audio;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.util.ErrorConverter;

public final class JoinVoipCallback implements AudioController.ApiCallback
{
    public final AudioProviderImpl provider;
    public final ApiCallback callback;

    public JoinVoipCallback(AudioProviderImpl audioProvider, ApiCallback apicallback)
    {
        provider = audioProvider;
        callback = apicallback;
    }

    @Override
    public final void onFailed(AudioErrorCode errorCode)
    {
        // The failure is logged even when there is no callback, as with a rejoin from
        // onSessionReconnected.
        provider.postLogToServer("joinVoip failed with errorCode=" + errorCode);
        if(callback != null) {
            SessionError error = ErrorConverter.convert(MxSession.ComponentType.Audio, 0, errorCode.getValue());
            callback.onFailed(error);
        }
    }

    @Override
    public final void onSuccess()
    {
        if (callback != null) {
            // Completes with null because the callback given to joinVoip carries Void.
            callback.onCompleted(null);
        }
    }
}
