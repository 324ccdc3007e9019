/*
 * Stores each element list delivered by the elements subscription in the files presenter's
 * pageElements; errors are only logged, and pageElements is not touched on error.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class ElementsSubscriptionCallback implements Interactor.Callback {
    public final BinderFilesPresenter presenter;

    public ElementsSubscriptionCallback(BinderFilesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object response) {
        // The raw response is cast unchecked, so a value that is not a List throws
        // ClassCastException here.
        List list = (List) response;
        this.presenter.pageElements.set(list);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("ju", "subscribeElements(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
