package com.belrazo.core.internal;

import com.belrazo.binder.ui.annotation.pageview.AnnotationView;

/**
 * Shows the marker for a new position comment at the given page point.
 */
public final class CreatePositionCommentRunnable implements Runnable {
    public final AnnotationView annotationView;
    public final float x;
    public final float y;

    public CreatePositionCommentRunnable(AnnotationView annotationView, float x, float y) {
        this.annotationView = annotationView;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        annotationView.positionCommentLayer.showCreatePositionComment(x, y);
    }
}
