/*
 * Defers a URL preview bind: it keeps the adapter, view holder and comment given at construction
 * and, when run, asks the adapter to bind that comment's preview into that holder.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;

public final class CommentRunnable implements Runnable {

    public final BinderFeedAdapter owner;
    public final FeedItemViewHolder target;
    public final BinderComment comment;

    public CommentRunnable(
            BinderFeedAdapter binderFeedAdapter,
            FeedItemViewHolder feedItemViewHolder,
            BinderComment comment) {
        this.owner = binderFeedAdapter;
        this.target = feedItemViewHolder;
        this.comment = comment;
    }

    @Override
    public final void run() {
        this.owner.bindUrlPreview(this.target, this.comment);
    }
}
