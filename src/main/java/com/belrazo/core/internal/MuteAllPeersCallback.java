/*
 * Wraps a caller's callback for a mute-all request. Success is logged and reported with a null
 * result. Failure is logged locally, sent to the server log through the session core, and passed
 * on unchanged. The wrapped callback may be null, and then only the logging happens.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class MuteAllPeersCallback implements ApiCallback {

    public final MxSessionCoreImpl sessionCore;
    public final ApiCallback callback;

    public MuteAllPeersCallback(final MxSessionCoreImpl sessionCore, final ApiCallback callback) {
        this.sessionCore = sessionCore;
        this.callback = callback;
    }

    @Override
    public void onCompleted(final Object object) {
        final Boolean status = (Boolean) object;
        Log.i("MxSessionCoreImpl", "muteAllPeers successfully!");
        if (callback != null) {
            // The caller always receives null here, not the request's result.
            callback.onCompleted(null);
        }
    }

    @Override
    public void onFailed(final SessionError error) {
        Log.e("MxSessionCoreImpl", "muteAllPeers, fail to muteAllPeers...");
        // The failure is also sent to the server log, so it is recorded beyond the device log.
        sessionCore.postServerLog("MxSessionCoreImpl", "muteAllPeers going through Audio Server error=" + error);
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
