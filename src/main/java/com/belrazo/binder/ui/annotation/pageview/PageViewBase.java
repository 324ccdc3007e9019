/*
 * Base page view that turns touch input into scale, rotation and general gestures and hands each
 * one to an ordered list of layers. handleTouchEvent feeds the scale and rotation detectors, and
 * detectGeneralGesture feeds the GestureDetector. That detector's PageViewGestureListener reads
 * mLayers, mEditMode and scale on this view directly. Layers are tried in list order, and for
 * scale and rotation the first layer that reports the gesture handled ends the dispatch. When a
 * BackgroundLayer handles a scale, its own positive mScale replaces the shared cumulative scale,
 * so later gestures start from the layer's value.
 */
package com.belrazo.binder.ui.annotation.pageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.belrazo.binder.ui.annotation.pageview.common.RotationGestureDetector;
import com.belrazo.binder.ui.annotation.pageview.layer.BackgroundLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.ILayer;

import java.util.ArrayList;
import java.util.List;

public abstract class PageViewBase extends FrameLayout implements
        ScaleGestureDetector.OnScaleGestureListener,
        RotationGestureDetector.OnRotationGestureListener {
    /** 缩放检测 */
    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotationDetector;
    public GestureDetector gestureDetector;

    /**
     * Read by PageViewGestureListener, which skips BackgroundLayer double taps while this is true.
     */
    protected boolean mEditMode = false;
    /**
     * 所有的图层
     *
     */
    protected List<ILayer> mLayers = new ArrayList<>();

    /**
     * When false, handleTouchEvent does not feed the scale detector, so no scale callbacks reach
     * the layers. The rotate flag below works the same way for the rotation detector.
     */
    protected boolean mScaleGestureEnabled = true;
    protected boolean mRotateGestureEnabled = true;

    /** Fraction of a degree not yet passed to the layers */
    private float mRotationRemainder = 0f;

    /** 缩放比例 */
    public float scale = 1.0f;

    public PageViewBase(Context context) {
        super(context);
        // Every constructor calls init, so the detectors exist on every inflation path.
        this.init();
    }

    public PageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PageViewBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    /**
     * Builds the three detectors with this view or its gesture listener as the callback target.
     * Calling it again replaces them and drops any gesture state they held.
     */
    public void init() {
        this.scaleDetector = new ScaleGestureDetector(getContext(), this);
        this.rotationDetector = new RotationGestureDetector(this);
        this.gestureDetector = new GestureDetector(getContext(), new PageViewGestureListener(this));
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scale accumulates across callbacks: starting at 1.0, two factors of 1.1 give 1.21. The
        // layer gets both this total and the incremental factor.
        scale *= detector.getScaleFactor();
        for (ILayer layer : this.mLayers) {
            boolean handled = layer.scaleTo(scale,
                    detector.getFocusX(),
                    detector.getFocusY(),
                    scaleDetector.getScaleFactor());
            if (handled) {
                // The background layer's own scale overwrites the total, so the next callback
                // multiplies from the layer's value. A value of zero or less is ignored.
                if (layer instanceof BackgroundLayer) {
                    float s = ((BackgroundLayer) layer).mScale;
                    if (s > 0) {
                        scale = s;
                    }
                }
                // Returning true tells ScaleGestureDetector the step was consumed, so its next
                // factor is measured from this event.
                return handled;
            }
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Every layer is notified, and no layer can stop the loop.
        for (ILayer layer : this.mLayers) {
            layer.onScaleBegin();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        for (ILayer layer : this.mLayers) {
            layer.onScaleEnd();
        }
    }

    @Override
    public void OnRotation(RotationGestureDetector rotationDetector) {
        // Only whole degrees reach the layers, and the fraction is carried forward. With a
        // remainder of 0.3 and an angle of 1.9, the total is 2.2, so 2 is sent and 0.2 is kept.
        // For -1.7, the cast truncates toward zero, so -1 is sent and -0.7 is kept.
        float total = mRotationRemainder + rotationDetector.getAngle();
        int delta = (int) total;
        mRotationRemainder = total - delta;
        for (ILayer layer : this.mLayers) {
            boolean handled = layer.rotate(delta);
            if (handled) {
                break;
            }
        }
    }

    /**
     * 未在缩放时检测通用手势
     *
     * @param ev
     */
    public void detectGeneralGesture(MotionEvent ev) {
        // Taps and scrolls are ignored while a pinch is in progress, so a pinch does not also
        // scroll the page.
        if (!scaleDetector.isInProgress()) {
            this.gestureDetector.onTouchEvent(ev);
        }
    }

    /**
     * Does not call detectGeneralGesture, so callers must feed the general detector separately.
     * Always reports the event as consumed.
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        if (this.mScaleGestureEnabled) {
            this.scaleDetector.onTouchEvent(ev);
        }

        if (this.mRotateGestureEnabled) {
            this.rotationDetector.onTouchEvent(ev);
        }

        return true;
    }
}
