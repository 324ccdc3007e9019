/*
 * Interactor callback that ignores both outcomes: completion only casts the response to Void, and
 * errors are dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class VoidInteractorCallback implements Interactor.Callback {
    public final void onCompleted(Object response) {
        Void result = (Void) response;
    }

    public final void onError(int errorCode, String message) {
    }
}
