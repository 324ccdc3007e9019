package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

public final class TodoProfileCleanupCallback implements Interactor.Callback<Void> {
    public final TodoProfileInteractorImpl interactor;

    public TodoProfileCleanupCallback(TodoProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        // The Void result carries nothing, so success needs no handling beyond the cleanup.
        interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "createReferences(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        interactor.cleanup();
    }
}
