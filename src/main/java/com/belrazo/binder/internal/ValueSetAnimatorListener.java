/*
 * Stores an index on the tab indicator view once an animation ends; other animation events are
 * left empty.
 */
package com.belrazo.binder.internal;

import android.animation.Animator;

public final class ValueSetAnimatorListener implements Animator.AnimatorListener {
    public final AnimatedTabIndicatorView owner;
    public final int value;

    public ValueSetAnimatorListener(AnimatedTabIndicatorView owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so selectedIndex is updated even when
        // the animation is cut short.
        owner.selectedIndex = value;
    }
}
