/*
 * Callback that ignores success and clears the presenter's pendingFeed on any error; the error
 * code and message are dropped.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

public final class SelectContactClickListener implements Interactor.Callback {
    public final FlowDetailsPresenter presenter;

    public SelectContactClickListener(FlowDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object result) {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        this.presenter.pendingFeed = null;
    }
}
