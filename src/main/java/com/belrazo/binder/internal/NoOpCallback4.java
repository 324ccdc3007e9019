/*
 * Interactor callback that discards both the result and any error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class NoOpCallback4 implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(final Void task) {
        // do nothing
    }

    @Override
    public void onError(final int errorcode, final String errormsg) {
        // do nothing
    }
}
