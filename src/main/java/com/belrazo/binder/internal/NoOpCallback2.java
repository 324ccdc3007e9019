/*
 * Void interactor callback that ignores both success and error, for requests whose outcome the
 * caller does not act on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class NoOpCallback2 implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void response) {
        // empty implementation
    }

    @Override
    public void onError(int errorCode, String message) {
        // empty implementation
    }
}
