/*
 * Logs whether an updateVector request completed or failed under tag "il0", with the error code
 * and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class UpdateVectorCallback implements Interactor.Callback<Void> {
    public final void onCompleted(Void result) {
        Log.i("il0", "updateVector(), completed!");
    }

    public final void onError(int errorCode, String message) {
        Log.e("il0", "updateVector(), errorCode={}, message={}", errorCode, message);
    }
}
