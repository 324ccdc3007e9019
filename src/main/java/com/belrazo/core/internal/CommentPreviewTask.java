/*
 * Runnable that shows one position comment on an annotation view and then opens the preview for it
 * at the comment's own x and y.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;

import java.util.Arrays;

public final class CommentPreviewTask implements Runnable {
    public final AnnotationView annotationView;
    public final BinderPositionComment positionComment;

    public CommentPreviewTask(final AnnotationView annotationView, final BinderPositionComment positionComment) {
        this.annotationView = annotationView;
        this.positionComment = positionComment;
    }

    @Override
    public void run() {
        // The comment is handed to the view before the preview call, as a one-element list holding
        // just this comment.
        annotationView.showPositionComments(Arrays.asList(positionComment));
        annotationView.showPositionCommentForPreview(positionComment.getX(), positionComment.getY());
    }
}
