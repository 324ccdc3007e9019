/*
 * Interactor callback that only logs: completion at info level and failure with its code and
 * message at error level.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class LogInteractorCallback implements Interactor.Callback<Void> {
    private static final String TAG = "i01";

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void response) {
        // The response is a Void, so the logged value can only be null.
        Log.i(TAG, "onCompleted called with: response = {}", response);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e(TAG, "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
