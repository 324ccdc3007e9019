/*
 * Download listener that writes completion and error results to the log under the "rt0" tag and
 * ignores progress updates.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class DownloadLogListener2 implements EntityBase.OnDownloadListener {

    /**
     * Progress is not logged, so only the terminal outcome of each request id reaches the log.
     */
    @Override
    public final void onProgressUpdate(String id, long completedBytes, long totalBytes) {}

    @Override
    public final void onComplete(String id, String path) {
        Log.i("rt0", "onComplete() called with: requestId = {}, result = {}", id, path);
    }

    @Override
    public final void onError(String id, int errCode, String errMsg) {
        Log.e("rt0", "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", id, errCode, errMsg);
    }
}
