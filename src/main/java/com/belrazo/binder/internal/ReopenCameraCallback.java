/*
 * Ignores success and only logs a failure when the camera fails to reopen.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ReopenCameraCallback implements ApiCallback {
    @Override
    public final void onCompleted(Object result) {
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("LiveMeetManager", "Reopen camera failed after switching from background");
    }
}
