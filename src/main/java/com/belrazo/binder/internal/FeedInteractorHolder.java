/*
 * Bundles one feed and binder id with the chat presenter that owns them. It also creates a binder
 * interactor whose callback receives this holder.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;

public final class FeedInteractorHolder {
    public final BinderFeed feed;
    public final long binderId;
    public final ChatPresenterImpl owner;
    public final BinderInteractorImpl interactor;

    public FeedInteractorHolder(ChatPresenterImpl chatFragmentOwner, BinderFeed binderFeed, long id) {
        owner = chatFragmentOwner;
        feed = binderFeed;
        binderId = id;

        interactor = new BinderInteractorImpl();
        interactor.init(new FeedInteractorCallback(this));
    }
}
