/*
 * Fills an Interactor callback slot for a Boolean result by accepting both completion and error
 * and doing nothing with either.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class NoOpInteractorCallback implements Interactor.Callback<Boolean> {
    public NoOpInteractorCallback() {
        super();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor$Callback
    public final void onCompleted(Boolean result) {
    }

    @Override // com.belrazo.binder.model.interactor.Interactor$Callback
    public final void onError(int code, String message) {
    }
}
