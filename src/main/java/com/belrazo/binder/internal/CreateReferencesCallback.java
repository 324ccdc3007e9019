/*
 * Callback for a createReferences call where success needs no action and a failure is only logged
 * with its error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class CreateReferencesCallback implements Interactor.Callback<Void> {

    public CreateReferencesCallback() {
    }

    @Override
    public final void onCompleted(Void resp) {
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        Log.e("y1", "createReferences onError(), errorCode={}, message={}", errCode, errMsg);
    }
}
