package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

public final class TodoDeleteCallback implements Interactor.Callback {
    public final TodoProfileInteractorImpl interactor;

    public TodoDeleteCallback(TodoProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onCompleted(Object obj) {
        Void result = (Void) obj;
        Log.i("vj", "Todo deleteComment(), completed.");
        // Success and failure both end in cleanup; no retry is attempted.
        this.interactor.cleanup();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public void onError(int errorCode, String errorMessage) {
        Log.e("vj", "Todo deleteComment(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        this.interactor.cleanup();
    }
}
