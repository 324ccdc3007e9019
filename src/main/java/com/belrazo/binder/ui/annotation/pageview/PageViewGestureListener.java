/*
 * Receives tap, double-tap and scroll callbacks from the page view's GestureDetector and offers
 * each to the view's layers in list order until one reports it handled. It reads and writes the
 * page view's fields directly, and on a double tap it syncs the shared scale from a background
 * layer just as onScale does. Every callback returns true.
 */
package com.belrazo.binder.ui.annotation.pageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belrazo.binder.ui.annotation.pageview.layer.BackgroundLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.ILayer;

public final class PageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PageViewBase pageView;

    public PageViewGestureListener(PageViewBase base) {
        super();
        this.pageView = base;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        for (ILayer layer : this.pageView.mLayers) {
            // 如果是编辑模式，且是背景层时，不响应双击
            if (pageView.mEditMode && layer instanceof BackgroundLayer) {
                continue;
            }
            boolean handled = layer.doubleTap(e.getX(), e.getY());
            if (handled) {
                // After a handled double tap, a positive background scale is copied to the shared
                // scale, so the next pinch multiplies from the zoom level the double tap produced.
                if (layer instanceof BackgroundLayer) {
                    float s = ((BackgroundLayer) layer).mScale;
                    if (s > 0) {
                        pageView.scale = s;
                    }
                }
                break;
            }
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        for (ILayer layer : this.pageView.mLayers) {
            // GestureDetector reports distance as the previous position minus the current one, so
            // negating it gives the finger's movement. A finger moving right by 10 px gives
            // distanceX -10, which becomes scrollBy(10, ...).
            boolean handled = layer.scrollBy(-distanceX, -distanceY);
            if (handled) {
                break;
            }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        for (ILayer layer : this.pageView.mLayers) {
            boolean handled = layer.onSingleTapConfirmed(e.getX(), e.getY());
            if (handled) {
                break;
            }
        }
        return true;
    }
}
