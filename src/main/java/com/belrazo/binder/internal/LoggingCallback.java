/*
 * Callback that ignores success and only logs failures with their error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LoggingCallback implements Interactor.Callback<Void> {

    @Override
    public void onCompleted(Void aVoid) {

    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("il0", "onError() called with: errorCode = {}, message = {}",
                  errorCode, message);
    }
}
