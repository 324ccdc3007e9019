/*
 * Logs the outcome of a to-do detail request. Only an error reaches the user, shown through the
 * presenter's showError with the server's message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ResponseLogCallback implements Interactor.Callback<Void> {
    public final TodoDetailPresenterImpl presenter;

    public ResponseLogCallback(TodoDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("qy0", "onCompleted called with: response = {}", result);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("qy0", "onError called with: errorCode = {}, message = {}", errorCode, message);
        presenter.showError(message);
    }
}
