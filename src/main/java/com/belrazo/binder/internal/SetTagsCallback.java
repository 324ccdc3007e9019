/*
 * Forwards the result of the createTags step in setTags to the ApiCallback of its SetTagsCallback2
 * parent. Success is passed on as onCompleted(null); errors are logged, then converted to an SDK
 * code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class SetTagsCallback implements Interactor.Callback {
    public final SetTagsCallback2 parent;

    public SetTagsCallback(SetTagsCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Object result) {
        Log.i("ChatDetailImpl", "setTags() createTags success");
        this.parent.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("ChatDetailImpl", "setTags() createTags onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        // The raw code is logged before conversion, so the log and the caller can see different
        // codes for the same failure.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.parent.callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}
