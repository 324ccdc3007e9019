/*
 * Draws a rounded rectangle by dragging from a down point inside the drawable area to the current
 * point, rebuilding the element's geometry on each move and finishing it through the draw callback
 * on up. Events count as handled by default and are marked unhandled only when a down or move
 * falls outside the area, or when a move comes with no element.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.am.svg.SvgRectElement;

public class RectDrawer extends DrawerBase<SvgRectElement> {
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {
        mTouchResult.mIsDrawRequired = false;
        mTouchResult.mIsHandled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isPointValid(event)) {
                    mSvgElement = new SvgRectElement();
                    initSvgElement(mSvgElement);
                    // Every rectangle gets corner radii of 4.
                    mSvgElement.setRx(4);
                    mSvgElement.setRy(4);
                    startPoint.x = event.getX();
                    startPoint.y = event.getY();
                } else {
                    mTouchResult.mIsHandled = false;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (mSvgElement != null && isPointValid(event)) {
                    endPoint.x = event.getX();
                    endPoint.y = event.getY();
                    updateRect();
                    drawRequired();
                } else {
                    mTouchResult.mIsHandled = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isPointValid(event) && mSvgElement != null) {
                    endPoint.x = event.getX();
                    endPoint.y = event.getY();
                    updateRect();
                    drawRequired();
                }
                if (mSvgElement != null) {
                    // An up finishes any existing element, even one lifted outside the area, where
                    // the geometry from the last valid move is kept.
                    mDrawCallback.onDrawFinished();
                }
                break;
        }
        return mTouchResult;
    }

    /**
     * Normalizes the drag so width and height are never negative in any direction, e.g. start (50,
     * 80) and end (10, 20) give x 10, y 20, width 40 and height 60.
     */
    public final void updateRect() {
        mSvgElement.setX(Math.min(startPoint.x, endPoint.x));
        mSvgElement.setY(Math.min(startPoint.y, endPoint.y));
        mSvgElement.setWidth(Math.abs(startPoint.x - endPoint.x));
        mSvgElement.setHeight(Math.abs(startPoint.y - endPoint.y));
    }
}
