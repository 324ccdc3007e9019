package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Only logs the outcome of deleteFile. Nothing is reported back to a caller.
 */
public final class DeleteFileCallback2 implements Interactor.Callback {
    @Override
    public final void onCompleted(Object object) {
        Log.e("a0", "deleteFile(), success!");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("a0", "deleteFile(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
