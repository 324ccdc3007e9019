/*
 * Feeds each animation frame's value into the ripple view's radius and redraws it.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;

import com.belrazo.binder.ui.widget.MXRippleView;

public final class RippleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MXRippleView rippleView;

    public RippleAnimatorUpdateListener(MXRippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws.
        this.rippleView.currentRadius = (Integer) valueAnimator.getAnimatedValue();
        // invalidate schedules a redraw that uses the new radius.
        this.rippleView.invalidate();
    }
}
