/*
 * Ignores a successful rename and only logs the error code and message when renaming fails;
 * nothing is passed on to anyone else.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RenameFileCallback2 implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void aVoid) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "renameFile(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
