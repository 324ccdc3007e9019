/*
 * Places, selects, drags, rotates and scales an image element on the page through touch and
 * gesture events, leaving subclasses to supply the concrete element and what a new placement does.
 * A down inside the current image selects it and starts a drag, and moves translate it step by
 * step. An up outside the image finishes it and, when nothing is selected, calls addNewImage.
 * addImage reads the file's pixel size and builds the element at selectPoint, which the last
 * unselected up inside the drawable area sets. Rotation and scaling are reverted when the result
 * leaves the canvas.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.am.svg.SvgElement;
import com.am.svg.SvgImageElement;

import app.io.DisplayNameUtils;

public abstract class ImageDrawerBase<T extends SvgImageElement> extends DrawerBase<T> {
    /**
     * An x of -1 means no down has hit the image yet, so moves do nothing until one does.
     */
    public final PointF downPoint = new PointF(-1, -1);
    public final PointF selectPoint = new PointF();
    public boolean selected = false;

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isSupportGestureDetect() {
        // Gestures are routed here only while an image exists.
        return mSvgElement != null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mSvgElement != null) {
            mSvgElement.drawSelected(canvas);
        }
    }

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {
        mTouchResult.mIsHandled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mSvgElement != null && mSvgElement.getBounds().contains(event.getX(), event.getY())) {
                    mSvgElement.setCacheLargeResourceForRedraw(true);
                    selected = true;
                    mTouchResult.mIsShowSelectContextMenu = true;
                    drawRequired();
                    // The down point becomes the start of the drag.
                    mapPoint(downPoint, event);
                } else {
                    selected = false;
                    mTouchResult.mIsShowSelectContextMenu = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected && event.getPointerCount() == 1) {
                    if (downPoint.x != -1) {
                        // Each move translates by the step since the previous point and then
                        // stores the new point.
                        mSvgElement.translateWithLimit(event.getX() - downPoint.x, event.getY() - downPoint.y);
                        mapPoint(downPoint, event);
                        mTouchResult.mIsShowSelectContextMenu = false;
                        drawRequired();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger outside the image finishes it.
                if (mSvgElement != null && !mSvgElement.getBounds().contains(event.getX(), event.getY())) {
                    mDrawCallback.onDrawFinished();
                }
                if (isPointValid(event)) {
                    if (selected) {
                        // ignore
                    } else {
                        selectPoint.x = event.getX();
                        selectPoint.y = event.getY();
                        mSelectCallback.selectElementByXY(event.getX(), event.getY());
                    }
                }
                // A new image is added only when none exists, or when the up lands outside it and
                // nothing is selected.
                if (mSvgElement == null || (!mSvgElement.getBounds().contains(event.getX(), event.getY()) && !selected)) {
                    addNewImage();
                }
                if (mSvgElement != null) {
                    mTouchResult.mIsShowSelectContextMenu = true;
                }
                break;
        }
        return mTouchResult;
    }

    @Override
    public void drawSelectedSvgElement(SvgElement selectedElement) {
        super.drawSelectedSvgElement(selectedElement);
        selected = true;
    }

    @Override
    public boolean scrollBy(float distanceX, float distanceY) {
        // Scrolls are reported as consumed only while an image exists.
        return mSvgElement != null;
    }

    public void addImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight hold the file's size without
        // loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float thumbnailWidth = mDrawableRectF.width();
        float thumbnailHeight = mDrawableRectF.height();

        // The image is scaled to fit within a quarter of the drawable width and height with its
        // aspect ratio kept, e.g. a 1000 by 500 file in an 800 by 1200 area gives min(300/500,
        // 200/1000) = 0.2, so 200 by 100.
        float scale = Math.min(thumbnailHeight / 4 / height, thumbnailWidth / 4 / width);
        float w = scale * width;
        float h = scale * height;

        mSvgElement = newSvgElementInstance();
        initSvgElement(mSvgElement);
        float x = selectPoint.x;
        float y = selectPoint.y;
        // no point selected yet: place the image in the middle of the drawable area
        if (x == 0 && y == 0) {
            x = (mDrawableRectF.left + mDrawableRectF.right) / 2;
            y = (mDrawableRectF.top + mDrawableRectF.bottom) / 2;
            selectPoint.x = x;
            selectPoint.y = y;
        }
        // The image is centered on the chosen point.
        mSvgElement.setX(x - w / 2);
        mSvgElement.setY(selectPoint.y - h / 2);
        mSvgElement.setWidth(w);
        mSvgElement.setHeight(h);
        mSvgElement.setLocalLink(path);
        mSvgElement.setHref(DisplayNameUtils.toHref(path));
        mSvgElement.setCacheLargeResourceForRedraw(true);
        // A newly added image starts selected with the context menu shown.
        selected = true;
        mTouchResult.mIsShowSelectContextMenu = true;
    }

    /**
     * Called on an up that finds no image under the finger and nothing selected.
     */
    public abstract void addNewImage();

    /**
     * Supplies the empty element that addImage then fills.
     */
    public abstract T newSvgElementInstance();

    @Override
    public boolean rotate(int angle) {
        mSvgElement.rotate(angle);

        // check if the image out of the canvas. If yes, undo this operation
        if (!mSvgElement.isInCanvas()) {
            mSvgElement.rotate(-angle);
        }

        // Reports the rotation as handled even when it was undone.
        return true;
    }

    @Override
    public boolean scaleTo(float oldScale, float pivotX, float pivotY, float newScale) {
        mSvgElement.scaleWithFixedCenter(newScale);

        // check if the image out of the canvas. If yes, undo this operation
        if (!mSvgElement.isInCanvas()) {
            // The reciprocal undoes the scale, e.g. a factor of 2 is reverted with 0.5.
            mSvgElement.scaleWithFixedCenter(1 / newScale);
        }

        return true;
    }

}
