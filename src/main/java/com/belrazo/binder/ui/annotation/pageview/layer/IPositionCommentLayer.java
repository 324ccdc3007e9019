package com.belrazo.binder.ui.annotation.pageview.layer;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;

import java.util.List;

/**
 * The layer showing the page's position comments and the marker for a new one.
 */
public interface IPositionCommentLayer {
    void setPageControl(IPageControl pageControl);

    void showCreatePositionComment(float x, float y);

    void showPositionComments(List<BinderPositionComment> positionComments);

    void setPreviewMode(boolean previewMode);
}
