/*
 * Forwards the outcome of an avatar download to an SDK-level ApiCallback. A successful download
 * hands over the local file path, and a failure hands over an error code and message translated
 * into SDK form. Progress events are ignored, so the callback hears only once the download
 * finishes or fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class AvatarDownloadListener implements EntityBase.OnDownloadListener {
    /**
     * Receives exactly one result per download, either onCompleted or onError.
     */
    public final ApiCallback callback;

    public AvatarDownloadListener(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onProgressUpdate(String key, long current, long total) {
    }

    @Override
    public void onComplete(String key, String path) {
        Log.i("MethodWrapper", "fetchAvatar() onComplete(): path = {}", path);
        this.callback.onCompleted(path);
    }

    @Override
    public void onError(String key, int errCode, String msg) {
        Log.e("MethodWrapper", "fetchAvatar(): onError() called with: errorCode = {}, message = {}", Integer.valueOf(errCode), msg);
        // The raw code is logged before it is overwritten. The message is then built from the
        // converted code, so the downloader's own message text never reaches the caller.
        errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        this.callback.onError(errCode, ErrorCodeUtils.convertToSDKErrorMessage(errCode));
    }
}
