package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

/**
 * Ignores both outcomes, and errors are dropped without logging.
 */
public final class NoOpCallback5 implements Interactor.Callback {
    @Override
    public final void onCompleted(Object object) {
        Void voidR = (Void) object;
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
