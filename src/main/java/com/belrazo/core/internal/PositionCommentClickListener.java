/*
 * Click listener tied to one position comment that asks the layer's page control to show that
 * comment.
 */
package com.belrazo.core.internal;

import android.view.View;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;

public final class PositionCommentClickListener implements View.OnClickListener {
    public final PositionCommentLayer layer;
    public final BinderPositionComment comment;

    public PositionCommentClickListener(PositionCommentLayer layer, BinderPositionComment comment) {
        this.layer = layer;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // pageControl is read at click time, so a control set after construction is used, and a
        // null one makes the click do nothing.
        IPageControl pageControl = layer.pageControl;
        if (pageControl != null) {
            pageControl.showPositionComment(comment);
        }
    }
}
