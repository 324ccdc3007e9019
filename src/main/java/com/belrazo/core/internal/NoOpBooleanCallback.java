/*
 * Interactor callback that discards both the result and any error, for calls whose outcome is not
 * needed.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class NoOpBooleanCallback implements Interactor.Callback {
    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int code, String error) {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object result) {
    }
}
