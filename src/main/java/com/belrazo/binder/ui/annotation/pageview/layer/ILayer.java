package com.belrazo.binder.ui.annotation.pageview.layer;

public interface ILayer {

    boolean doubleTap(float x, float y);

    void onScaleBegin();

    void onScaleEnd();

    boolean onSingleTapConfirmed(float x, float y);

    boolean rotate(int degree);

    boolean scaleTo(float scaleX, float scaleY, float focalX, float focalY);

    boolean scrollBy(float x, float y);

    void setPageSize(float width, float height);
}
