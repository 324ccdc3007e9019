/*
 * Callback for binder requests whose outcome is ignored: the result and any error are both
 * dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

public final class EmptyBinderCallback implements Interactor.Callback<UserBinder> {
    @Override
    public final void onCompleted(UserBinder binder) {
        // do nothing
    }

    /**
     * Errors are swallowed here, so the caller gets no sign of failure.
     */
    @Override
    public final void onError(int errorCode, String errorMessage) {
        // do nothing
    }
}
