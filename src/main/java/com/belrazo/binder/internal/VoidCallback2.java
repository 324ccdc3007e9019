/*
 * Interactor callback for Void results that does nothing on completion or on error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class VoidCallback2 implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void result) {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
