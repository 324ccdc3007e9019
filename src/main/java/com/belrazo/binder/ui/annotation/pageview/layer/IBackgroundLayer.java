package com.belrazo.binder.ui.annotation.pageview.layer;

/**
 * The page's background (the page image) as a layer: it follows the gestures, and tells the
 * layers drawn over it when its display matrix changes.
 */
public interface IBackgroundLayer extends ILayer {
    void addMatrixListener(ILayer.MatrixListener listener);

    boolean isScaled();
}
