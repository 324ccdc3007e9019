/*
 * Download listener that only logs completion with its tag and path, and errors with tag, code and
 * message. Progress updates are accepted and dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.util.Log;

public final class DownloadListener2 implements EntityBase.OnDownloadListener {
    @Override
    public final void onComplete(String tag, String path) {
        Log.i("rt0", "onComplete() called with: requestId = {}, result = {}", tag, path);
    }

    @Override
    public final void onError(String tag, int errorCode, String errorMsg) {
        Log.e("rt0", "onError() called with: requestId = {}, errorCode = {}, errorMessage = {}", tag, Integer.valueOf(errorCode), errorMsg);
    }

    @Override
    public final void onProgressUpdate(String tag, long bytes, long total) {
    }
}
