package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.highlights.mention.MentionMeView;
import com.belrazo.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class FeedOpenCallback implements Interactor.Callback<Collection<BinderFeed>> {
    public final MentionMePresenterImpl presenter;
    public final BinderFeed feed;
    public final BinderFeedsInteractorImpl interactor;

    public FeedOpenCallback(MentionMePresenterImpl mentionMePresenterImpl, BinderFeed binderFeed, BinderFeedsInteractorImpl binderFeedsInteractorImpl) {
        this.presenter = mentionMePresenterImpl;
        this.feed = binderFeed;
        this.interactor = binderFeedsInteractorImpl;
    }

    @Override
    public final void onCompleted(Collection<BinderFeed> collection) {
        // Linear search by sequence where the first match wins; no match leaves null, which below
        // is treated as the feed having been deleted.
        BinderFeed binderFeed = null;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            BinderFeed candidate = (BinderFeed) it.next();
            if (candidate.getSequence() == this.feed.getSequence()) {
                binderFeed = candidate;
                break;
            }
        }
        if (binderFeed != null) {
            BinderFlow flow = binderFeed.getFlow();
            if (flow != null) {
                // The view is read through the presenter's accessors and may be gone by the time
                // this runs, so it is checked before use.
                if (MentionMePresenterImpl.getViewBeforeOpenFlow(this.presenter) != null) {
                    ((MentionMeView) MentionMePresenterImpl.getViewToOpenFlow(this.presenter)).openFlow(flow);
                }
            } else {
                Log.e("gd0", "Flow is null when open flow in mention list");
                if (binderFeed.isTodoFeed()) {
                    if (MentionMePresenterImpl.getViewBeforeOpenTodo(this.presenter) != null) {
                        ((MentionMeView) MentionMePresenterImpl.getViewToOpenTodo(this.presenter)).openTodoDetail(binderFeed.getTodo());
                    }
                } else {
                    Log.e("gd0", "Flow is null when open flow in bookmark list");
                    this.presenter.handleFeedDeleted(this.feed);
                }
            }
        } else {
            this.presenter.handleFeedDeleted(this.feed);
        }
        this.presenter.hideProgress();
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int errorCode, String message) {
        this.presenter.hideProgress();
        this.interactor.cleanup();
        this.presenter.cleanupBinderInteractor();
    }
}
