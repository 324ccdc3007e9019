/*
 * Ignores the result of a note update, which carries no value, and logs the error code and message
 * when the update fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class UpdateNoteCallback implements Interactor.Callback {
    @Override
    public void onCompleted(Object result) {
        Void variable = (Void)result;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("nz0", "updateNote errorCode = {}, message = {}", errorCode, errorMessage);
    }
}
