/*
 * Ignores success and only logs the error code and message if sending a text message fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SendTextMessageCallback2 implements Interactor.Callback {
    @Override
    public final void onCompleted(Object result) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("y1", "sendTextMessage errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
    }
}
