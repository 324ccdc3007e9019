/*
 * Hands page elements from a subscription to the file details presenter's pageElements holder, and
 * logs subscription errors.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class ElementsSubscribeCallback2 implements Interactor.Callback<List<BinderPageElement>> {
    public final BaseFileDetailsPresenter presenter;

    public ElementsSubscribeCallback2(BaseFileDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(List list) {
        // Each delivery goes to the holder's set call; an error leaves the holder untouched.
        this.presenter.pageElements.set(list);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("a0", "subscribeElements(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
