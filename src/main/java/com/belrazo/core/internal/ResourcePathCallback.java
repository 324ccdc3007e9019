/*
 * Logs resource-path fetch errors and forwards both outcomes to a wrapped callback, narrowing the
 * result to String.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ResourcePathCallback implements Interactor.Callback {
    public final Interactor.Callback callback;

    public ResourcePathCallback(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("ImagePagePresenter", "fetchResourcePath: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.callback.onError(errorCode, message);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
        // A result that is not a String throws ClassCastException; null passes through.
        this.callback.onCompleted((String) result);
    }
}
