/*
 * Collects each user binder delivered by an interactor into a list supplied by the caller.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.ArrayList;

public final class BinderAddCallback implements Interactor.Callback {
    public final ArrayList binderList;

    public BinderAddCallback(ArrayList binderList) {
        this.binderList = binderList;
    }

    @Override
    public void onCompleted(Object userBinder) {
        // The result is cast to UserBinder, so a result of any other type throws
        // ClassCastException.
        final com.belrazo.binder.model.entity.UserBinder binder = (UserBinder) userBinder;
        binderList.add(binder);
    }

    /**
     * Errors leave the list unchanged and are not reported.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
