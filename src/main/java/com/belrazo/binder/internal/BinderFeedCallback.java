/*
 * Handles an interactor result. On success the result is cast to a binder id string, and a new
 * feeds interactor is set up for a binder object carrying that id. That interactor then subscribes
 * to all feeds with a FeedOpenCallback holding the presenter, the feed and the interactor itself.
 * On error the presenter's binder interactor is cleaned up.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;

public final class BinderFeedCallback implements Interactor.Callback {
    public final MentionMePresenterImpl presenter;
    public final BinderFeed feed;

    public BinderFeedCallback(MentionMePresenterImpl presenter, BinderFeed feed) {
        this.presenter = presenter;
        this.feed = feed;
    }

    @Override
    public void onCompleted(Object objectId) {
        String binderId = (String) objectId;
        BinderFeedsInteractorImpl feedsInteractor = new BinderFeedsInteractorImpl();
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(binderId);
        feedsInteractor.init(binderObject, null);
        feedsInteractor.subscribeAllFeeds(new FeedOpenCallback(presenter, feed, feedsInteractor));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        presenter.cleanupBinderInteractor();
    }
}
