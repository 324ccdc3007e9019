package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Success needs no action (the folder subscription removes the folder); a failure is only logged.
 */
public final class FolderDeleteCallback3 implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void aVoid) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "deleteFolder(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
    }
}
