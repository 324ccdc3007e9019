/*
 * Stores the element list from a subscription in the presenter's pendingElements. Errors are only
 * logged and leave it unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubscribeElementsCallback implements Interactor.Callback {

    public final BinderPagerPresenter presenter;

    public SubscribeElementsCallback(BinderPagerPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object object) {
        // The result is cast to a raw List, so its element type is not checked here.
        List list = (List) object;

        presenter.pendingElements.set(list);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("il0", "subscribeElements(), errorCode={}, message={}", errorCode, errorMessage);

    }
}
