package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Success needs no action (the folder subscription shows the new name); a failure is only logged.
 */
public final class RenameFolderCallback2 implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void aVoid) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "renameFolder(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
