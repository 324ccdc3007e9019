/*
 * Watches a binder-state query made for one feed. A completed result is ignored, while any error,
 * whatever its code, makes the presenter handle that feed as deleted.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;

public final class BinderFeedCallback2 implements Interactor.Callback<Constants.BinderState> {
    public final MentionMePresenterImpl presenter;
    public final BinderFeed feed;

    public BinderFeedCallback2(MentionMePresenterImpl presenter, BinderFeed feed) {
        this.presenter = presenter;
        this.feed = feed;
    }

    @Override
    public final void onCompleted(Constants.BinderState binderState) {

    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        this.presenter.handleFeedDeleted(this.feed);
    }
}
