/*
 * Callback for deleting a signature file that only logs the outcome: success at info level, and
 * the error code and message at error level.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteSignatureCallback implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void data) {
        Log.i("vj", "deleteSignatureFile(), completed.");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("vj", "deleteSignatureFile(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
