/*
 * Ends a flow comment deletion by cleaning up the interactor that made the request, whether it
 * succeeded or failed; only failures are logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFlowCommentCallback implements Interactor.Callback {
    public final BinderFlowInteractorImpl interactor;

    public DeleteFlowCommentCallback(BinderFlowInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onCompleted(Object result) {
        // Both branches end with cleanup, so the interactor is released whatever the result.
        this.interactor.cleanup();
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("vj", "deleteFlowComment errorCode = {}, message = {}", Integer.valueOf(errorCode), message);
        this.interactor.cleanup();
    }
}
