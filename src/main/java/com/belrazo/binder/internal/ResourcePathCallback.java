/*
 * Relays a resource path lookup to another interactor callback. It casts the result to String, and
 * it logs errors before passing them on unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ResourcePathCallback implements Interactor.Callback {
    public final Interactor.Callback callback;

    public ResourcePathCallback(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        // A non-String result fails this cast.
        this.callback.onCompleted((String) result);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("BinderPageUtil", "fetchResourcePath: onError() called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.callback.onError(errorCode, message);
    }
}
