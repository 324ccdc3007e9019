/*
 * Download listener that only logs: completion at info level and errors at error level, both under
 * the same tag, while progress updates are dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class LoggingDownloadListener implements EntityBase.OnDownloadListener {
    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onComplete(String requestId, String result) {
        Log.i("il0", "onComplete() called with: requestId = {}, result = {}", requestId, result);
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onError(String requestId, int errorCode, String errorMessage) {
        // The int error code is boxed so it can go to the logger as one of its format arguments.
        Log.e("il0", "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", requestId, Integer.valueOf(errorCode), errorMessage);
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onProgressUpdate(String requestId, long bytes, long total) {
    }
}
