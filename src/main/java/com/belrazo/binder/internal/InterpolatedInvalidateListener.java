/*
 * Animates a tab indicator's two edges. On each animator frame it moves both edges from their
 * start toward their end positions by the animated fraction, and redraws the view only when an
 * edge has moved.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;

import com.google.android.material.animation.AnimationUtils;

public final class InterpolatedInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorView view;

    public final int fromFirst;
    public final int toFirst;
    public final int fromSecond;
    public final int toSecond;

    public InterpolatedInvalidateListener(TabIndicatorView view, int fromFirst, int toFirst, int fromSecond, int toSecond) {
        this.view = view;
        this.fromFirst = fromFirst;
        this.toFirst = toFirst;
        this.fromSecond = fromSecond;
        this.toSecond = toSecond;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float progress = valueAnimator.getAnimatedFraction();
        TabIndicatorView v = view;
        // lerp adds the rounded product of fraction and distance to the start. For example, from 0
        // to 100 at fraction 0.25 it gives 25.
        int newX1 = AnimationUtils.lerp(fromFirst, toFirst, progress);
        int newX2 = AnimationUtils.lerp(fromSecond, toSecond, progress);
        // postInvalidateOnAnimation schedules the redraw for the next animation frame.
        if (newX1 == v.indicatorLeft && newX2 == v.indicatorRight) {
            return;
        }
        v.indicatorLeft = newX1;
        v.indicatorRight = newX2;
        v.postInvalidateOnAnimation();
    }
}
