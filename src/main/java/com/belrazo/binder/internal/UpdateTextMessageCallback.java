package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

/**
 * Result of editing a flow comment's text: the edited feed comes back through the flow's own
 * updates, so only a failure is logged.
 */
public final class UpdateTextMessageCallback implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void result) {
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("x0", "updateTextMessage errorCode = {}, message = {}", errorCode, message);
    }
}
