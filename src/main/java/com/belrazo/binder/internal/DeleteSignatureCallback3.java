/*
 * Ignores a successful signature-file deletion and only logs a failure; callers get no notice
 * either way.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteSignatureCallback3 implements Interactor.Callback<Void> {
    public DeleteSignatureCallback3() {
    }

    @Override
    public void onCompleted(Void entity) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("ju", "deleteSignatureFile - onError() called with: errorCode = {}, message = {}", errorCode, errorMsg);
    }
}
