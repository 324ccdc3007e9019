/*
 * Adapts the meet SDK's start-video callback to the common SDK ApiCallback. Success is logged and
 * passed on with a null result. A failure is logged, and its SessionError code is translated into
 * an SDK error code and message before onError is called.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class StartVideoCallbackAdapter implements ApiCallback<Void> {
  public final com.belrazo.sdk.common.ApiCallback<Void> callback;

  public StartVideoCallbackAdapter(com.belrazo.sdk.common.ApiCallback<Void> callback) {
    this.callback = callback;
  }

  @Override
  public final void onCompleted(Void var) {
    Log.i("MeetSessionImpl", "startVideo() success.");
    this.callback.onCompleted(null);
  }

  @Override
  public final void onFailed(SessionError error) {
    Log.e("MeetSessionImpl",
        "startVideo(): onError() called with: errorCode = {}, message = {}",
        Integer.valueOf(error.getErrorCode()), error.getErrorMessage());
    // The message passed on is derived from the converted code; the session error's own message is
    // only logged.
    int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error.getErrorCode());
    String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
    this.callback.onError(errorCode, errorMsg);
  }
}
