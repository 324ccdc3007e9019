package com.belrazo.binder.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrazo.binder.internal.RippleAnimatorUpdateListener;

/**
 * Rings spreading out from the centre while a call rings: startRipple animates currentRadius from
 * 0 to the view's half size again and again, stopRipple ends it.
 */
public class MXRippleView extends View {

    public int currentRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public MXRippleView(Context context) {
        this(context, null);
    }

    public MXRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startRipple() {
        stopRipple();
        int max = Math.max(1, Math.min(getWidth(), getHeight()) / 2);
        animator = ValueAnimator.ofInt(0, max);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RippleAnimatorUpdateListener(this));
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        currentRadius = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = Math.max(1, Math.min(getWidth(), getHeight()) / 2);
        if (currentRadius <= 0) return;
        // The ring fades as it grows.
        paint.setAlpha(Math.max(0, 160 - 160 * currentRadius / max));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, currentRadius, paint);
    }
}
