/*
 * Releases the flow interactor once a text message send finishes. Cleanup runs after both success
 * and failure, and failures are logged first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SendTextCallback implements Interactor.Callback {

    public final BinderFlowInteractorImpl interactor;

    public SendTextCallback(BinderFlowInteractorImpl interactor) {

        this.interactor = interactor;
    }

    @Override
    public final void onCompleted(Object object) {
        // The result object is not used.
        interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("vj", "sendTextMessage errorCode = {}, message = {}", errorCode, errorMessage);
        interactor.cleanup();
    }
}
