package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class TodoCommentUpdateCallback2 implements Interactor.Callback<Void> {

    /**
     * The outcome is only logged; callers are not told whether the update succeeded.
     */
    @Override
    public void onCompleted(Void response) {
        Log.i("nz0", "Todo updateTodoComment(), completed.");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("nz0", "Todo updateTodoComment(), errorCode={}, message={}", errorCode, message);
    }
}
