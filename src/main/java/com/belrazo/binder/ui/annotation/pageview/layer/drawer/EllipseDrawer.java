/*
 * Draws an ellipse by dragging: a down inside the drawable area starts a new element, and each
 * later move or up spans the ellipse between the down point and the current point. For example,
 * start (10, 20) and end (50, 80) give center (30, 50) with radii 20 and 30.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.am.svg.SvgEllipseElement;

public class EllipseDrawer extends SimpleShapeDrawerBase<SvgEllipseElement> {
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {
        // Both flags are cleared on each event because the result object is reused.
        mTouchResult.mIsHandled = false;
        mTouchResult.mIsDrawRequired = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isPointValid(event)) {
                    mapPoint(startPoint, event);
                    mSvgElement = new SvgEllipseElement();
                    initSvgElement(mSvgElement);
                    mTouchResult.mIsHandled = true;
                } else {
                    mTouchResult.mIsHandled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
            // Move and up share the geometry update; an up also finishes the element through the
            // draw callback, even when it lands outside the area.
            case MotionEvent.ACTION_UP:
                if (isPointValid(event) && mSvgElement != null) {
                    mapPoint(endPoint, event);
                    mSvgElement.setCx((startPoint.x + endPoint.x) / 2);
                    mSvgElement.setCy((startPoint.y + endPoint.y) / 2);
                    mSvgElement.setRx(Math.abs(startPoint.x - endPoint.x) / 2);
                    mSvgElement.setRy(Math.abs(startPoint.y - endPoint.y) / 2);
                    drawRequired();
                }
                if (event.getAction() == MotionEvent.ACTION_UP && mSvgElement != null) {
                    mDrawCallback.onDrawFinished();
                }
                break;
        }
        return mTouchResult;
    }
}
