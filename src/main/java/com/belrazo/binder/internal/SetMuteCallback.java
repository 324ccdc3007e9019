/*
 * Adapts the interactor's mute-setting result to the SDK's ApiCallback. Success passes null, and
 * an error is translated to an SDK error code and its standard message before being forwarded.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class SetMuteCallback implements Interactor.Callback<Void> {
    public final ApiCallback callback;

    public SetMuteCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void response) {
        Log.i("Chat", "setMute() success!");
        // Passes null because the interactor response is Void and carries no data.
        this.callback.onCompleted(null);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("Chat", "setMute() success: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // The message is rebuilt from the converted code, so the server's own message appears only
        // in the log.
        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String msg = ErrorCodeUtils.convertToSDKErrorMessage(code);
        this.callback.onError(code, msg);
    }
}
