package com.belrazo.binder.ui.annotation.pageview.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can be zoomed and panned. The displayed matrix is the base matrix (the
 * bitmap fitted into the view) followed by the support matrix (the user's zoom and pan).
 */
public class ImageViewTouchBase extends AppCompatImageView {

    protected final Matrix mBaseMatrix = new Matrix();
    public final Matrix mSuppMatrix = new Matrix();
    public final Matrix mDisplayMatrix = new Matrix();
    protected final float[] mMatrixValues = new float[9];
    public final RotateBitmap mBitmapDisplayed = new RotateBitmap(null);
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public int mThisWidth = -1;
    public int mThisHeight = -1;
    public float mScale = 1f;
    public float mMaxScale = 8f;
    private Runnable mOnLayoutRunnable;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mThisWidth = right - left;
        mThisHeight = bottom - top;
        Runnable r = mOnLayoutRunnable;
        if (r != null) {
            mOnLayoutRunnable = null;
            r.run();
        }
        if (mBitmapDisplayed.getBitmap() != null) {
            getProperBaseMatrix(mBitmapDisplayed.getWidth(), mBitmapDisplayed.getHeight(), mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Fits width x height into the view, centred, at most mMaxScale.
     */
    public void getProperBaseMatrix(float width, float height, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        matrix.reset();
        if (width <= 0 || height <= 0) return;
        float scale = Math.min(Math.min(viewWidth / width, mMaxScale), Math.min(viewHeight / height, mMaxScale));
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    /**
     * Drops the shown bitmap and resets the zoom.
     */
    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupportMatrix) {
        setImageBitmapResetBase(bitmap, resetSupportMatrix, 0);
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupportMatrix, int rotation) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap, rotation), resetSupportMatrix);
    }

    public void setImageRotateBitmapResetBase(final RotateBitmap bitmap, final boolean resetSupportMatrix) {
        if (getWidth() <= 0) {
            mOnLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    setImageRotateBitmapResetBase(bitmap, resetSupportMatrix);
                }
            };
            return;
        }
        mBitmapDisplayed.setBitmap(bitmap.getBitmap());
        mBitmapDisplayed.setRotation(bitmap.getRotation());
        super.setImageBitmap(bitmap.getBitmap());
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap.getWidth(), bitmap.getHeight(), mBaseMatrix);
        } else {
            mBaseMatrix.reset();
        }
        if (resetSupportMatrix) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The base matrix followed by the support matrix; the returned matrix is reused.
     */
    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    public float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    public float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    public float getScale() {
        return getScale(mSuppMatrix);
    }

    public float maxZoom() {
        return mMaxScale;
    }

    /**
     * Zooms to scale (of the support matrix, at most maxZoom) about (centerX, centerY).
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom()) scale = maxZoom();
        float deltaScale = scale / getScale();
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /**
     * Animates the zoom to scale over durationMs.
     */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        float delta = (scale - startScale) / durationMs;
        mHandler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale, delta, centerX, centerY));
    }

    public void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
    }

    /**
     * Moves the image back so that it fills the view where it can, or is centred where it is
     * smaller than the view.
     */
    protected void center(boolean horizontal, boolean vertical) {
        if (mBitmapDisplayed.getBitmap() == null) return;
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getWidth(), mBitmapDisplayed.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }
}
