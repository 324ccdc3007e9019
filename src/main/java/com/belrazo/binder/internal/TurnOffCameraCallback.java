/*
 * Meet SDK callback for turning the camera off that ignores success and logs the error code and
 * message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class TurnOffCameraCallback implements ApiCallback<Void> {
    @Override
    public void onCompleted(Void avoid) {
    }

    @Override
    public void onFailed(SessionError errorCode) {
        Log.e("o", "turnoffCamera failed and errorCode={} errorMsg={}", errorCode.getErrorCode(), errorCode.getErrorMessage());
    }
}
