/*
 * Interactor callback that does nothing on completion or on error, so any failure passed to it
 * goes unreported.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class VoidCallback3 implements Interactor.Callback<Void> {
    public VoidCallback3() {
    }

    @Override
    public void onCompleted(Void result) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
