/*
 * Adapts a cover download's completion or failure into the SDK ApiCallback for fetchCover(). On
 * success the local file path becomes the result. On failure the internal code is mapped to an SDK
 * code, and the message is rebuilt from that mapped code. Progress updates are not passed on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class CoverDownloadCallback implements EntityBase.OnDownloadListener {
    public final ApiCallback callback;

    public CoverDownloadCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressUpdate(String downloadID, long completedSize, long fullSize) {

    }

    @Override
    public void onComplete(String downloadID, String localPath) {
        Log.i("Chat", "fetchCover() completed with result = {}", localPath);
        callback.onCompleted(localPath);
    }

    @Override
    public void onError(String downloadID, int code, String errorMessage) {
        Log.e("Chat", "fetchCover() failed with errorCode = {}, error message = {}", code, errorMessage);
        // The code must be converted first because the message is looked up from the converted
        // code. The original error message only reaches the log.
        code = ErrorCodeUtils.convertToSDKErrorCode(code);
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(code);
        callback.onError(code, errorMessage);
    }
}
