/*
 * Interactor callback whose success and error handlers take no further action on the outcome.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

public final class NoOpUpdateCallback implements Interactor.Callback {
    public NoOpUpdateCallback() {
    }

    @Override
    public final void onCompleted(Object result) {
        // The cast still throws if the result is not a UserBinder.
        UserBinder userBinder = (UserBinder) result;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
