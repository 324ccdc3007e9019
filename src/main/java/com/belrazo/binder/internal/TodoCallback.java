package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

public final class TodoCallback implements Interactor.Callback<Void> {

    public final TodoProfileInteractorImpl interactor;

    public TodoCallback(TodoProfileInteractorImpl todoProfileInteractorImpl) {
        this.interactor = todoProfileInteractorImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("vj", "onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        // An error does not skip cleanup; the same call follows success below.
        this.interactor.cleanup();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Void result) {
        Void response = result;
        // A Void result can only be null, so the log shows null.
        Log.i("vj", "onCompleted called with: response = {}", response);
        this.interactor.cleanup();
    }
}
