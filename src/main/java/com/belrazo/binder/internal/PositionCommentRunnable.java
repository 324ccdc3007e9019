/*
 * Captures a page, a row holder and a position comment at construction, and when run shows the
 * comment in the holder's preview. The preview gets a bitmap of the page's whiteboard plus the
 * page size, rotation and the comment's page position and x, y.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;

public final class PositionCommentRunnable implements Runnable {
    public final BinderPage page;
    public final FeedItemViewHolder viewHolder;
    public final BinderPositionComment positionComment;

    public PositionCommentRunnable(BinderPage binderPage, FeedItemViewHolder feedItemViewHolder, BinderPositionComment binderPositionComment) {
        this.page = binderPage;
        this.viewHolder = feedItemViewHolder;
        this.positionComment = binderPositionComment;
    }

    @Override
    public final void run() {
        // Page width and height are truncated to int, and the bitmap is rebuilt from the page each
        // time run is called.
        this.viewHolder.commentPreview.showPositionComment(AndroidUtils.toBitmap(BinderPageUtil.createWhiteboardHolder(this.page)), this.positionComment.getPagePosition(), (int) this.page.getWidth(), (int) this.page.getHeight(), this.positionComment.getX(), this.positionComment.getY(), this.page.getRotation());
    }
}
