/*
 * A RecyclerView that zooms and pans all of its content by transforming the canvas in
 * dispatchDraw, leaving item layout untouched. Each touch goes to a ScaleGestureDetector built
 * with PdfScaleListener and to a GestureHelper. onTouchEvent also tracks one active pointer and,
 * while the scale is above 1, adds that pointer's movement to mTranX and mTranY, clamped by
 * calculateNewTranslation. animateScale moves scale and translation together through one reusable
 * ValueAnimator whose listeners are other classes given this view. The pan limits come from the
 * sizes recorded in onMeasure.
 */
package com.sc.securewebview.pdf;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.GestureCallbacks;

import pdf.preview.AnimatorCallbackAdapter;
import pdf.preview.PdfScaleListener;

import fs.k;

import gesture.GestureHelper;

import app.secure.StringLookup;

@SuppressLint({"ClickableViewAccessibility"})
public final class ZoomRecyclerView extends RecyclerView {
    public static final int $stable = 0;
    // Id of the pointer whose movement pans the content; -1 means none, as set at construction and
    // on UP and CANCEL.
    public int activePointerId;
    public int animDuration;
    public float defaultScale;
    public float focusX;
    public float focusY;
    public GestureHelper flingDetector;
    // Last position of the active pointer; -1 after UP or CANCEL, which the fallback pan path
    // reads as having no previous point.
    public float lastX;
    public float lastY;
    public float maxScale;
    public float minScale;
    // Most negative allowed translation, set by animateScale to the view size minus the scaled
    // size, e.g. 1000 - 1000*2 = -1000.
    public float minTranX;
    public float minTranY;
    public float mScaleFactor;
    public float mTranX;
    public float mTranY;
    public float mViewHeight;
    public float mViewWidth;
    // When true, moves still redraw the view but never change the translation.
    public boolean panLocked;
    public ScaleGestureDetector scaleDetector;
    public boolean scaleEnabled;
    public ValueAnimator scaleAnimator;

    public ZoomRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        k.f(context, StringLookup.get(1265));
        k.f(attributeSet, StringLookup.get(1266));
        this.activePointerId = -1;
        initView();
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final void dispatchDraw(Canvas canvas) {
        k.f(canvas, StringLookup.get(1269));
        // Translates, then scales, so a child point x is drawn at mTranX + mScaleFactor*x, e.g.
        // -300 + 2*200 = 100. restore removes the transform before any later drawing.
        canvas.save();
        canvas.translate(this.mTranX, this.mTranY);
        float scale = this.mScaleFactor;
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public final float getMScaleFactor() {
        return this.mScaleFactor;
    }

    public final float getMTranX() {
        return this.mTranX;
    }

    public final float getMTranY() {
        return this.mTranY;
    }

    public final float getMViewHeight() {
        return this.mViewHeight;
    }

    public final float getMViewWidth() {
        return this.mViewWidth;
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Records the spec sizes that animateScale uses to compute the pan limits.
        this.mViewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.mViewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int handled;
        int newIndex;
        k.f(motionEvent, StringLookup.get(1270));
        // With zoom disabled, the view behaves as a plain RecyclerView.
        if (!this.scaleEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        k.c(scaleGestureDetector);
        boolean onTouchEvent = scaleGestureDetector.onTouchEvent(motionEvent);
        GestureHelper gestureHelper = this.flingDetector;
        k.c(gestureHelper);
        // Both detectors see every event: each is called before the results are combined, so
        // neither call is skipped.
        int gestureHandled = gestureHelper.detector.onTouchEvent(motionEvent) ? 1 : 0;
        if (gestureHandled == 0 && !onTouchEvent) {
            handled = 0;
        } else {
            handled = 1;
        }
        int actionMasked = motionEvent.getActionMasked();
        // 0 is ACTION_DOWN: the first pointer becomes the active one, and its position becomes the
        // pan origin.
        if (actionMasked == 0) {
            int actionIndex = motionEvent.getActionIndex();
            float x = motionEvent.getX(actionIndex);
            float y = motionEvent.getY(actionIndex);
            this.lastX = x;
            this.lastY = y;
            this.activePointerId = motionEvent.getPointerId(0);
        } else if (actionMasked == 1) {
            this.activePointerId = -1;
            this.lastX = -1.0f;
            this.lastY = -1.0f;
        } else if (actionMasked == 2) {
            try {
                // findPointerIndex returns -1 for an unknown id, which makes getX throw and sends
                // this event to the fallback below.
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                float x = motionEvent.getX(findPointerIndex);
                float y = motionEvent.getY(findPointerIndex);
                // Pans only while zoomed in. For example, lastX 100 and x 130 add 30 to mTranX,
                // and the result is then clamped.
                if (!this.panLocked && this.mScaleFactor > 1.0f) {
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    this.mTranX += dx;
                    this.mTranY += dy;
                    float[] calculateNewTranslation = calculateNewTranslation(this.mTranX, this.mTranY);
                    this.mTranX = calculateNewTranslation[0];
                    this.mTranY = calculateNewTranslation[1];
                }
                // Redraws even when no pan happened.
                invalidate();
                this.lastX = x;
                this.lastY = y;
            } catch (Exception unused) {
                // No valid active pointer: fall back to the primary pointer's position
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // A lastX of -1 means there has been no point since the last UP or CANCEL, so no
                // delta is taken from the sentinel.
                if (!this.panLocked && this.mScaleFactor > 1.0f && this.lastX != -1.0f) {
                    float dy = y - this.lastY;
                    this.mTranX += x - this.lastX;
                    this.mTranY += dy;
                    float[] calculateNewTranslation = calculateNewTranslation(this.mTranX, this.mTranY);
                    this.mTranX = calculateNewTranslation[0];
                    this.mTranY = calculateNewTranslation[1];
                }
                invalidate();
                this.lastX = x;
                this.lastY = y;
            }
        } else if (actionMasked == 3) {
            this.activePointerId = -1;
            this.lastX = -1.0f;
            this.lastY = -1.0f;
        } else if (actionMasked == 6) {
            int actionIndex = motionEvent.getActionIndex();
            // If the lifting pointer is the active one, the other of the first two pointers takes
            // over. Its position becomes the new origin, so the next move does not jump.
            if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                if (actionIndex == 0) {
                    newIndex = 1;
                } else {
                    newIndex = 0;
                }
                this.lastX = motionEvent.getX(newIndex);
                this.lastY = motionEvent.getY(newIndex);
                this.activePointerId = motionEvent.getPointerId(newIndex);
            }
        }
        // The event also goes to RecyclerView; it counts as handled if RecyclerView or either
        // detector consumed it.
        if (!super.onTouchEvent(motionEvent) && handled == 0) {
            return false;
        }
        return true;
    }

    // Clamps the translation so the scaled content keeps covering the view.
    public final float[] calculateNewTranslation(float tranX, float tranY) {
        // Tests the current mScaleFactor, not a target scale, so at a scale of 1 or below any
        // translation passes unchanged.
        if (this.mScaleFactor <= 1.0f) {
            return new float[]{tranX, tranY};
        }
        // Each axis is clamped to the range minTranX to 0: with minTranX at -1000, 200 becomes 0
        // and -1300 becomes -1000.
        if (tranX > 0.0f) {
            tranX = 0.0f;
        } else if (tranX < this.minTranX) {
            tranX = this.minTranX;
        }
        if (tranY > 0.0f) {
            tranY = 0.0f;
        } else if (tranY < this.minTranY) {
            tranY = this.minTranY;
        }
        return new float[]{tranX, tranY};
    }

    public final void setEnableScale(boolean enabled) {
        // Acts only on a change. Disabling while zoomed animates back to scale 1; enabling keeps
        // the current scale.
        if (this.scaleEnabled != enabled) {
            this.scaleEnabled = enabled;
            if (!enabled) {
                float scale = this.mScaleFactor;
                if (scale != 1.0f) {
                    animateScale(scale, 1.0f);
                }
            }
        }
    }

    public final void setMScaleFactor(float scaleFactor) {
        this.mScaleFactor = scaleFactor;
    }

    public final void setMTranX(float tranX) {
        this.mTranX = tranX;
    }

    public final void setMTranY(float tranY) {
        this.mTranY = tranY;
    }

    public final void setMViewHeight(float viewHeight) {
        this.mViewHeight = viewHeight;
    }

    public final void setMViewWidth(float viewWidth) {
        this.mViewWidth = viewWidth;
    }

    // Creates the detectors once, to be fed by every touch, and sets the defaults: scale 1, scale
    // limits 0.95 to 3, and 300 ms animations.
    public final void initView() {
        this.scaleDetector = new ScaleGestureDetector(getContext(), new PdfScaleListener(this));
        this.flingDetector = new GestureHelper(getContext(), new GestureCallbacks(this, 1));
        this.maxScale = 3.0f;
        this.minScale = 0.95f;
        this.defaultScale = 1.0f;
        this.mScaleFactor = 1.0f;
        this.animDuration = 300;
    }

    public final void animateScale(float fromScale, float toScale) {
        // The animator and its listeners are created once and reused; creating them on each call
        // would stack extra listeners on it.
        if (this.scaleAnimator == null) {
            ValueAnimator valueAnimator = new ValueAnimator();
            this.scaleAnimator = valueAnimator;
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            ValueAnimator updateAnimator = this.scaleAnimator;
            k.c(updateAnimator);
            updateAnimator.addUpdateListener(new androidx.media3.ui.ZoomAnimatorUpdateListener(this, 1));
            Animator listenerAnimator = this.scaleAnimator;
            k.c(listenerAnimator);
            listenerAnimator.addListener(new AnimatorCallbackAdapter(this, 0));
        }
        ValueAnimator runningAnimator = this.scaleAnimator;
        k.c(runningAnimator);
        // A request made while the animator is running is dropped, not queued.
        if (runningAnimator.isRunning()) {
            return;
        }
        // The limits follow the target scale: a width of 1000 at toScale 2 gives minTranX -1000,
        // which lets the content's right edge reach the view's right edge.
        this.minTranX = this.mViewWidth - (this.mViewWidth * toScale);
        this.minTranY = this.mViewHeight - (this.mViewHeight * toScale);
        float startTranX = this.mTranX;
        float startTranY = this.mTranY;
        // The translation shifts by the focus times the scale change. With tranX 0, focusX 300 and
        // a zoom from 1 to 2, the result is -300. Going back from 2 to 1 gives -300 + 300 = 0,
        // which lies inside the range 0 to 0.
        float[] calculateNewTranslation = calculateNewTranslation(startTranX - (this.focusX * (toScale - fromScale)), startTranY - ((toScale - fromScale) * this.focusY));
        float endTranX = calculateNewTranslation[0];
        float endTranY = calculateNewTranslation[1];
        PropertyValuesHolder[] holders = new PropertyValuesHolder[3];
        // Three holders drive the scale and both translations together over animDuration, with
        // deceleration.
        holders[0] = PropertyValuesHolder.ofFloat(StringLookup.get(1271), fromScale, toScale);
        holders[1] = PropertyValuesHolder.ofFloat(StringLookup.get(1272), startTranX, endTranX);
        holders[2] = PropertyValuesHolder.ofFloat(StringLookup.get(1273), startTranY, endTranY);
        ValueAnimator valuesAnimator = this.scaleAnimator;
        k.c(valuesAnimator);
        valuesAnimator.setValues(holders);
        ValueAnimator durationAnimator = this.scaleAnimator;
        k.c(durationAnimator);
        durationAnimator.setDuration((long) this.animDuration);
        ValueAnimator startAnimator = this.scaleAnimator;
        k.c(startAnimator);
        startAnimator.start();
    }

    // Runs the same setup as the two-argument constructor.
    public ZoomRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        k.f(context, StringLookup.get(1267));
        k.f(attributeSet, StringLookup.get(1268));
        this.activePointerId = -1;
        initView();
    }
}
