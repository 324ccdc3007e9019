/*
 * Turns the result of a thumbnail download into the caller's string callback. A success passes on
 * the local file path; a failure is logged and converted to SDK error codes. Progress updates are
 * ignored, so the callback hears only the final outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ThumbnailDownloadListener implements EntityBase.OnDownloadListener {
    public final ApiCallback<String> callback;

    public ThumbnailDownloadListener(FileImpl fileImpl, ApiCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String objId, String path) {
        Log.i("FileImpl", "fetchThumbnail success with path = {}", path);
        callback.onCompleted(path);
    }

    @Override
    public void onError(String objId, int errorCode, String errorMessage) {
        Log.e("FileImpl", "fetchThumbnail failed with errorCode = {}, errorMessage = {}", errorCode, errorMessage);
        // The message is looked up from the raw error code, while the code passed on is the
        // converted one.
        callback.onError(ErrorCodeUtils.convertToSDKErrorCode(errorCode), ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }

    @Override
    public void onProgressUpdate(String objId, long downloadBytes, long totalBytes) {
    }
}
