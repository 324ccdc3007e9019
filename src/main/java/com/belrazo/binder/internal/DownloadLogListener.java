/*
 * Download listener that only logs: completion at info level with the request id and local path,
 * and errors at error level with the id, code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class DownloadLogListener implements EntityBase.OnDownloadListener {
    @Override
    public final void onProgressUpdate(String requestId, long done, long total) {
    }

    @Override
    public final void onComplete(String requestId, String localPath) {
        Log.i("il0", "onComplete() called with: requestId = {}, result = {}", requestId, localPath);
    }

    @Override
    public final void onError(String requestId, int errorCode, String errorMsg) {
        Log.e("il0", "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", requestId, Integer.valueOf(errorCode), errorMsg);
    }
}
