/*
 * Callback for a file deletion request that ignores success and logs failures with their code and
 * message; nothing is shown to the user.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFilesCallback5 implements Interactor.Callback {
    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("ju", "deleteFiles(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMsg);
    }
}
