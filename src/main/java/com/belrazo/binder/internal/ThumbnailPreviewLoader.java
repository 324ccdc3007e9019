/*
 * A Runnable that shows a positioned comment on a feed item's comment preview, using the objects
 * captured at construction.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;

public final class ThumbnailPreviewLoader implements Runnable {
    public final FeedItemViewHolder pageView;
    public final String text;
    public final BinderPositionComment comment;
    public final BinderPage page;

    public ThumbnailPreviewLoader(FeedItemViewHolder pageView, String text, BinderPositionComment comment, BinderPage page) {
        this.pageView = pageView;
        this.text = text;
        this.comment = comment;
        this.page = page;
    }

    @Override
    public final void run() {
        // The page size, comment coordinates, page position and rotation are read when run, not at
        // construction. Width and height are narrowed to int.
        this.pageView.commentPreview.showPositionComment(this.text,
                this.comment.getPagePosition(),
                (int) this.page.getWidth(),
                (int) this.page.getHeight(),
                this.comment.getX(),
                this.comment.getY(),
                this.page.getRotation());
    }
}
