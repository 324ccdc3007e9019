package com.belrazo.binder.ui.annotation.pageview.layer;

import com.am.svg.SVGTextareaElement;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;

/**
 * The layer that edits one SVG text area in place.
 */
public interface IMovableLayer {
    void setDrawCallback(DrawCallback callback);

    void setSelectCallback(SelectCallback callback);

    void setPageControl(IPageControl pageControl);

    void startEditText(SVGTextareaElement textareaElement);

    void refreshEditText();

    void doneEdit();
}
