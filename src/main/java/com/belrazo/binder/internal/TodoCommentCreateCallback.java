package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class TodoCommentCreateCallback implements Interactor.Callback {

    public TodoCommentCreateCallback() {
    }

    @Override
    public final void onCompleted(Object comment) {
        Log.i("nz0", "Todo createComment(), completed.");
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("nz0", "Todo createComment(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
