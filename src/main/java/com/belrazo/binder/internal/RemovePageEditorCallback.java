/*
 * Logs the outcome of a remove-page-editor request under tag "il0": an info line on completion,
 * and the error code and message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RemovePageEditorCallback implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void response) {
        Log.i("il0", "removePageEditor(), completed!");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("il0", "removePageEditor(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
