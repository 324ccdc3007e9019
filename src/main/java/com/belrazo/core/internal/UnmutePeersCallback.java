/*
 * Wraps an API callback for an unmute-peers request: success is only logged, and failure is
 * reported to the wrapped callback, if there is one, with null in place of the SessionError
 * received.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class UnmutePeersCallback implements ApiCallback<Boolean>
{
    public final ApiCallback callback;

    public UnmutePeersCallback(final ApiCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onCompleted(final Boolean result)
    {
        Log.i("MxSessionCoreImpl", "unmutePeers onCompleted");
    }

    @Override
    public void onFailed(final SessionError error)
    {
        if (callback != null) {
            callback.onFailed(null);
        }
    }
}
