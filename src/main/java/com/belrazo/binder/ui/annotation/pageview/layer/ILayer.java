package com.belrazo.binder.ui.annotation.pageview.layer;

import android.graphics.Matrix;

/**
 * A layer of the page view: it takes the page's gestures (taps, scroll, scale, rotate) and is
 * told the page size.
 */
public interface ILayer {

    /**
     * Told the page's display matrix whenever it changes; the matrix is reused, so keep a copy.
     */
    interface MatrixListener {
        void onDisplayMatrixChanged(Matrix matrix);
    }

    boolean doubleTap(float x, float y);

    void onScaleBegin();

    void onScaleEnd();

    boolean onSingleTapConfirmed(float x, float y);

    boolean rotate(int degree);

    boolean scaleTo(float scaleX, float scaleY, float focalX, float focalY);

    boolean scrollBy(float x, float y);

    void setPageSize(float width, float height);
}
