package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;

import java.util.List;

/**
 * Shows the page's position comments on the view's position comment layer.
 */
public final class PositionCommentsRunnable implements Runnable {
    public final AnnotationView annotationView;
    public final List<BinderPositionComment> positionComments;

    public PositionCommentsRunnable(AnnotationView annotationView, List<BinderPositionComment> positionComments) {
        this.annotationView = annotationView;
        this.positionComments = positionComments;
    }

    @Override
    public void run() {
        annotationView.positionCommentLayer.showPositionComments(positionComments);
    }
}
