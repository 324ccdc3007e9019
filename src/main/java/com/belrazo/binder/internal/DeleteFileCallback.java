/*
 * Logs the outcome of a delete-file request. Success and failure are both logged at error level
 * under the tag "il0", and the failure line includes the code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFileCallback implements Interactor.Callback {
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        Log.e("il0", "deleteFile(), success!");
    }

    public final void onError(int errorCode, String message) {
        Log.e("il0", "deleteFile(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
