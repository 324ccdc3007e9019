/*
 * Callback for deleting a text message that ignores success and only logs the error code and
 * message on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public class DeleteTextMessageCallback implements Interactor.Callback<Void> {
    @Override
    public void onCompleted(Void result) {
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("y1", "deleteTextMessage errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
    }
}
