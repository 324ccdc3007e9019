/*
 * Reacts to a status result from the user binders interactor: on status 1 it loads the owning
 * presenter's binder through that presenter's binder interactor, then passes null to
 * registerConnectionStatusCallback. Errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;

public final class UserBindersLoadCallback implements Interactor.Callback {
    public final BinderPresenterImpl owner;
    public final UserBindersInteractorImpl interactor;

    public UserBindersLoadCallback(BinderPresenterImpl binderPresenterImpl, UserBindersInteractorImpl userBindersInteractorImpl) {
        this.owner = binderPresenterImpl;
        this.interactor = userBindersInteractorImpl;
    }

    @Override
    public final void onCompleted(Object result) {
        // result must be a non-null Integer. Every status other than 1 is ignored and changes
        // nothing.
        if (((Integer) result).intValue() != 1) {
            return;
        }
        BinderPresenterImpl binderPresenterImpl = owner;
        // May be null; the registration call below still runs in that case.
        BinderInteractorImpl binderInteractor = binderPresenterImpl.binderInteractor;
        if (binderInteractor != null) {
            binderInteractor.load(binderPresenterImpl.binder, null);
        }
        interactor.registerConnectionStatusCallback(null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {}
}
