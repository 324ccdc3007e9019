/*
 * Accepts an interactor's completion or error and does nothing with either, discarding the result.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class VoidCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
        Void unused = (Void) result;
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
