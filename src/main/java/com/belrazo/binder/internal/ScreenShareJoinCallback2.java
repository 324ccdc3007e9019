/*
 * Logs the outcome of joining a screen share under the LiveMeetManager tag, using the error's
 * toString on failure; nothing else happens on either path.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ScreenShareJoinCallback2 implements ApiCallback<Void> {
    public ScreenShareJoinCallback2() {
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("LiveMeetManager", "joinScreenShare completed");
    }

    @Override
    public final void onFailed(SessionError error) {
        Log.e("LiveMeetManager", "joinScreenShare Failed error=" + error.toString());
    }
}
