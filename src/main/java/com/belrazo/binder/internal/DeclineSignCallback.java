package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

/**
 * Hands the outcome of declining a sign file on to the SDK caller, with SDK error codes.
 */
public final class DeclineSignCallback implements Interactor.Callback<Void> {
    public final DeclineSignFileCallback owner;

    public DeclineSignCallback(DeclineSignFileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("ChatDetailImpl", "declineSignFile() success!");
        if (owner.callback != null) {
            owner.callback.onCompleted(null);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "declineSignFile() failed, errorCode={}, message={}", errorCode, message);
        if (owner.callback != null) {
            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
            owner.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
        }
    }
}
