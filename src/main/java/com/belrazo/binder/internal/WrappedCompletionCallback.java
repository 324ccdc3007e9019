package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class WrappedCompletionCallback implements Interactor.Callback {
    public final BinderFileItem owner;

    public WrappedCompletionCallback(BinderFileItem binderFileItem) {
        this.owner = binderFileItem;
    }

    /**
     * The result object is discarded, and the parent callback always gets Boolean.TRUE on success.
     */
    @Override
    public final void onCompleted(Object object) {
        this.owner.host.callback.onCompleted(Boolean.TRUE);
    }

    /**
     * Errors pass through unchanged, with no SDK code conversion.
     */
    @Override
    public final void onError(int errorCode, String message) {
        this.owner.host.callback.onError(errorCode, message);
    }
}
