/*
 * Adapts the Interactor result of a move-to-category request to an ApiCallback. Success is logged
 * and reported with null; failures are logged and reported as a converted SDK error code and
 * message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class MoveToCategoryCallback implements Interactor.Callback
{
    public final ApiCallback callback;

    public MoveToCategoryCallback(ApiCallback apicallback){
        this.callback = apicallback;
    }

    public final void onCompleted(Object result)
    {
        // The result is a Void, so there is nothing to pass on, and the callback receives null.
        result = (Void)result;

        Log.i("Chat", "moveToCategory() success.");
        callback.onCompleted(null);
    }

    public final void onError(int errorCode, String errorMessage)
    {
        // The code and message are boxed into an array to fill the {} placeholders in the log
        // format.
        Object aobj[] = new Object[2];
        aobj[0] = Integer.valueOf(errorCode);
        aobj[1] = errorMessage;

        Log.e("Chat", "moveToCategory() failed with errorCode = {}, errorMessage = {}", aobj);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message comes from the converted code, so the original errorMessage only appears
        // in the log.
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
