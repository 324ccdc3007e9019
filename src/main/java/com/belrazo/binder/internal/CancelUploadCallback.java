/*
 * Logs how an upload cancel ended under tag "vj". It implements the raw Callback type, so
 * onCompleted receives an untyped Object, which it ignores.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CancelUploadCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object val) {
        Log.d("vj", "cancelUploading(), success!");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "cancelUploading(), errorCode={}, message={}", errorCode, message);
    }
}
