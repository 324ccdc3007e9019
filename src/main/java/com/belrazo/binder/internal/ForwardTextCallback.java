/*
 * Ends the progress display on ChatPresenterImpl once a text-forward request finishes, whether it
 * succeeds or fails.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ForwardTextCallback implements Interactor.Callback {

    public final ChatPresenterImpl host;

    public ForwardTextCallback(ChatPresenterImpl host) {
        this.host = host;
    }

    @Override
    public final void onCompleted(Object data) {
        this.host.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Errors are only logged with their code and message; nothing else is shown to the user
        // here.
        Log.e("vj", "forwardTextMessage errorCode = {}, message = {}", errorCode, message);
        this.host.hideProgress();
    }
}
