/*
 * Stores a successful interactor result as a UserBinder in a caller-supplied AtomicReference; an
 * error leaves the reference as it was.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.concurrent.atomic.AtomicReference;

public final class UserBinderCallback implements Interactor.Callback {

    public final AtomicReference binderRef;

    public UserBinderCallback(AtomicReference atomicReference) {
        this.binderRef = atomicReference;
    }

    @Override
    public final void onCompleted(Object result) {
        // A non-UserBinder result throws ClassCastException; a null result is stored as null.
        this.binderRef.set((UserBinder) result);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
