package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.util.Log;

public final class TodoCommentUpdateCallback implements Interactor.Callback<Void> {
    public final TodoProfileInteractorImpl interactor;

    public TodoCommentUpdateCallback(TodoProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("vj", "Todo updateTodoComment(), completed.");
        // Cleanup runs on success and on error alike, so the interactor is released whichever way
        // the update ends.
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Object[] logArgs = new Object[2];
        logArgs[0] = Integer.valueOf(errorCode);
        logArgs[1] = message;
        Log.e("vj", "Todo updateTodoComment(), errorCode={}, message={}", logArgs);
        this.interactor.cleanup();
    }
}
