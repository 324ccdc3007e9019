/*
 * Handles the result of a binder-state request tied to one feed. Success does nothing, and any
 * failure asks the bookmarks presenter to hide that feed.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.Constants;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.Interactor;

public final class BinderFeedCallback3 implements Interactor.Callback<Constants.BinderState> {
    public final BinderFeed feed;
    public final BookmarksPresenter2 handler;

    public BinderFeedCallback3(BookmarksPresenter2 handler, BinderFeed feed) {
        this.handler = handler;
        this.feed = feed;
    }

    @Override
    public final void onCompleted(Constants.BinderState state) {
    }

    @Override
    public final void onError(int health, String message) {
        // The error code and message are ignored; only the stored feed is used.
        handler.hideFeed(this.feed);
    }
}
