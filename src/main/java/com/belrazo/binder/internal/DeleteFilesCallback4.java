/*
 * Callback for a delete-files request that does nothing on success and only logs the error code
 * and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFilesCallback4 implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void response) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "deleteFiles(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
