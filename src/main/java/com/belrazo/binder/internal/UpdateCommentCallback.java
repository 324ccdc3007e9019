package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Only logs the outcome; nothing reaches the user on failure.
 */
public final class UpdateCommentCallback implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void response) {
        Log.i("nz0", "Todo updateComment(), completed.");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("nz0", "Todo updateComment(), errorCode={}, message={}", errorCode, message);
    }
}
