/*
 * Ends a feed-resource copy for BinderFileDetailsPresenter by hiding its progress whatever the
 * outcome. Errors are also logged with their code and message, and the success value is ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class FeedResourceCopyCallback implements Interactor.Callback {

    public final BinderFileDetailsPresenter presenter;

    public FeedResourceCopyCallback(BinderFileDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted(Object pages) {
        presenter.hideProgress();
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("xp", "copyFeedResource errorCode = {}, message = {}", errorCode, message);
        presenter.hideProgress();
    }

}
