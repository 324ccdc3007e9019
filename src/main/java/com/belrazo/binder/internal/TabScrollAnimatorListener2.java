/*
 * Drives a vertical tab layout's scroll from a ValueAnimator: on each frame, an Integer animated
 * value becomes the layout's x scroll position, with y kept at 0.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.VerticalTabLayout;

public final class TabScrollAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final VerticalTabLayout tabLayout;

    public TabScrollAnimatorListener2(VerticalTabLayout verticalTabLayout) {
        this.tabLayout = verticalTabLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Values of other types, such as those from a float animator, are ignored and leave the
        // scroll unchanged.
        if (animatedValue instanceof Integer) {
            this.tabLayout.scrollTo(((Integer) animatedValue).intValue(), 0);
        }
    }
}
