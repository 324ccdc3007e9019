/*
 * Drops a successful interactor result after casting it to Void, and logs errors with their code
 * and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class VoidCallback4 implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        Void aVoid = (Void)result;
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("wb", "errorCode={}, message={}", errorCode, message);
    }

}
