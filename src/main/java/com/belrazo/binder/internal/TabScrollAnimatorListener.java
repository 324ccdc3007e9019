/*
 * Animator listener that scrolls a horizontal tab layout to the animated x offset on each frame.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.HorizontalTabLayout;

public final class TabScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HorizontalTabLayout layout;
    
    public TabScrollAnimatorListener(HorizontalTabLayout tabLayout) {
        layout = tabLayout;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object value = valueAnimator.getAnimatedValue();
        // Values that are not Integers are ignored, and the vertical scroll is always set to 0.
        if (value instanceof Integer) {
            layout.scrollTo(((Integer) value).intValue(), 0);
        }
    }
}
