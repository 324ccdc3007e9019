/*
 * Handles the result of setting a bookmark by cleaning up its flow interactor once the request
 * finishes, whichever way it ends; errors are logged first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SetBookmarkCallback implements Interactor.Callback<Void> {
    /**
     * The interactor that made the request; this callback is responsible for its cleanup.
     */
    public final BinderFlowInteractorImpl interactor;

    public SetBookmarkCallback(BinderFlowInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onCompleted(Void aVoid) {
        interactor.cleanup();
    }

    @Override
    public final void onError(int health, String errEmailMessage) {
        Log.e("vj", "setBookmark errorCode = {}, message = {}", health, errEmailMessage);

        interactor.cleanup();
    }
}
