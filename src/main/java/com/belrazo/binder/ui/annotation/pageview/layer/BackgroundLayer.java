/*
 * Shows the page bitmap as a zoomable, pannable image and shares its display transform with other
 * layers. A base matrix fits the page into the view and centers it. It is rebuilt when setPageSize
 * runs, on layout and when a new bitmap is set. User zoom and pan live in the support matrix
 * inherited from ImageViewTouchBase. Each call to getImageViewMatrix passes base followed by
 * support to every registered MatrixListener. Double taps step through fixed zoom levels, scaleTo
 * never goes below 1, and panBy keeps an oversized image from leaving a gap at the view edge.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.belrazo.binder.ui.annotation.pageview.common.ImageViewTouchBase;
import com.belrazo.util.Log;

import java.util.ArrayList;

public class BackgroundLayer extends ImageViewTouchBase implements IBackgroundLayer {

    /**
     * Last zoom level set through doubleTap or scaleTo; doubleTap reads it to choose the next
     * step.
     */
    public float mScale;
    /**
     * Page size stored by setPageSize and reused whenever the base matrix is rebuilt on layout or
     * on a new bitmap.
     */
    public float pageWidth;
    public float pageHeight;

    /**
     * Called from getImageViewMatrix with the composed matrix; this class only ever adds to the
     * list.
     */
    public final ArrayList<ILayer.MatrixListener> matrixListeners = new ArrayList<>();

    public final Matrix baseMatrix = new Matrix(); // change after onLayout
    public final Matrix tempDisplayMatrix = new Matrix();


    public BackgroundLayer(Context context) {
        super(context);
    }

    public BackgroundLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addMatrixListener(ILayer.MatrixListener listener) {
        matrixListeners.add(listener);
    }

    @Override
    public boolean onSingleTapConfirmed(float x, float y) {
        return false;
    }

    @Override
    public boolean doubleTap(float x, float y) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return false;
        }

        // Cycles 1 to 2 to 4 and back to 1; any value in between moves up to the next step, e.g.
        // 3.0 becomes 4.0 and 4.0 becomes 1.0.
        mScale = (mScale < 2.0f) ? 2.0f : (mScale < 4.0f ? 4.0f : 1.0f);
        scaleTo(mScale, x, y, 0f);
        return true;
    }

    @Override
    public boolean rotate(int degree) {
        return false;
    }

    @Override
    public boolean scaleTo(final float scale, float focusX, float focusY, float deltaFactor) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return false;
        }
        Log.d("BackgroundILayer", "scaleTo() called with: scaleFactor = [" + scale + "], focusX = [" + focusX
                + "], focusY = [" + focusY + "], deltaFactor = [" + deltaFactor + "]");

        // Requests below 1 are raised to 1, so a pinch asking for 0.6 zooms to 1.0.
        mScale = scale >= 1.0 ? scale : 1.0f;
        zoomTo(mScale, focusX, focusY);

        return true;
    }

    @Override
    public boolean scrollBy(float distanceX, float distanceY) {

        if (mBitmapDisplayed.getBitmap() == null) {
            return false;
        }
        Log.d("BackgroundILayer", "scrollBy() called with: dx = [" + distanceX + "], dy = [" + distanceY + "]");

        panBy(distanceX, distanceY);

        return true;
    }

    @Override
    public float maxZoom() {
        return 8f;
    }

    @Override
    public void panBy(float dx, float dy) {
        float currentX = getValue(mDisplayMatrix, Matrix.MTRANS_X);
        float currentY = getValue(mDisplayMatrix, Matrix.MTRANS_Y);
        float currentScale = getValue(mDisplayMatrix, Matrix.MSCALE_X);
        float bitmapWidth = mBitmapDisplayed.getWidth() * currentScale;
        float bitmapHeight = mBitmapDisplayed.getHeight() * currentScale;

        // limit the deltas so that the image won't go out of screen
        if (mThisWidth >= bitmapWidth) {
            // An image no wider than the view cannot pan horizontally at all.
            dx = 0;
        } else {
            // Keeps the new translation within [viewWidth - bitmapWidth, 0]; e.g. view 1000,
            // scaled width 1500, x at -200 gives dx limited to [-300, 200].
            float minX = mThisWidth - bitmapWidth - currentX;
            float maxX = -currentX;
            if (dx < minX) {
                dx = minX;
            }
            if (dx > maxX) {
                dx = maxX;
            }
        }

        // The vertical axis uses the same clamp as the horizontal one.
        if (mThisHeight >= bitmapHeight) {
            dy = 0;
        } else {
            float minY = mThisHeight - bitmapHeight - currentY;
            float maxY = -currentY;
            if (dy < minY) {
                dy = minY;
            }
            if (dy > maxY) {
                dy = maxY;
            }
        }
        super.panBy(dx, dy);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rebuilt before the base class lays out; getWidth and getHeight already hold the new size
        // while onLayout runs.
        getProperBaseMatrix(pageWidth, pageHeight, baseMatrix);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public Matrix getImageViewMatrix() {
        // Callers get the inherited display matrix, while listeners get the base-then-support
        // product built below.
        super.getImageViewMatrix();

        tempDisplayMatrix.set(baseMatrix);
        tempDisplayMatrix.postConcat(mSuppMatrix);

        for (ILayer.MatrixListener callback : matrixListeners) {
            callback.onDisplayMatrixChanged(tempDisplayMatrix);
        }
        return mDisplayMatrix;
    }

    @Override
    public void setPageSize(float width, float height) {
        this.pageWidth = width;
        this.pageHeight = height;
        getProperBaseMatrix(width, height, baseMatrix);
    }

    // Fits the page into the view, centered, without exceeding the max scale
    public void getProperBaseMatrix(float width, float height, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        matrix.reset();

        // Each axis scale is capped at mMaxScale and the smaller one wins; e.g. a 1080x1920 view
        // and a 612x792 page (with mMaxScale above 1.77) give scale 1.765, tx 0 and ty about 261.
        float widthScale = Math.min(viewWidth / width, mMaxScale);
        float heightScale = Math.min(viewHeight / height, mMaxScale);
        float scale = Math.min(widthScale, heightScale);
        matrix.postScale(scale, scale);
        float tx = (viewWidth - width * scale) / 2F;
        float ty = (viewHeight - height * scale) / 2F;
        matrix.postTranslate(tx, ty);
    }

    @Override
    public void onScaleBegin() {

    }

    @Override
    public void onScaleEnd() {

    }

    @Override
    public boolean isScaled() {
        // The support scale must exceed 1.01, so float drift such as 1.005 still counts as not
        // scaled.
        return getScale(mSuppMatrix) > 1.01;
    }

    @Override
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupportMatrix, int initRotation) {
        // Refits with the stored page size before the base class takes the new bitmap.
        getProperBaseMatrix(pageWidth, pageHeight, baseMatrix);
        super.setImageBitmapResetBase(bitmap, resetSupportMatrix, initRotation);
    }

    public void resetSuppMatrix() {
        // Drops user zoom and pan, then reapplies the image matrix; getImageViewMatrix also
        // notifies every listener.
        mSuppMatrix.reset();
        setImageMatrix(getImageViewMatrix());
    }

}
