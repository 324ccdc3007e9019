/*
 * Runnable that redraws a comment layer with the layer's own positionComments list and true as the
 * second argument. The list is read when the task runs, not when it is built.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;

public final class ShowPositionCommentsTask implements Runnable {

    public final PositionCommentLayer commentLayer;

    public ShowPositionCommentsTask(final PositionCommentLayer commentLayer) {
        this.commentLayer = commentLayer;
    }

    @Override
    public void run() {
        commentLayer.showPositionComments(commentLayer.positionComments, true);
    }
}
