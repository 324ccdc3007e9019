/*
 * Records a tab indicator's target position when its animation finishes; start, cancel and repeat
 * do nothing, so only an animation that ends updates the owner.
 */
package com.belrazo.binder.internal;

import android.animation.Animator;

/**
 * Stores the target state and resets the offset when the animation ends.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {

    public final TabIndicatorView owner;
    public final int targetState;
    public AnimationEndListener(TabIndicatorView owner, int targetState) {
        this.owner = owner;
        this.targetState = targetState;
    }

    @Override
    public final void onAnimationStart(Animator anim) {

    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        owner.selectedPosition = targetState;
        // The offset is zeroed after the position is set, so the owner holds no fractional offset
        // toward a neighbouring position.
        owner.positionOffset = 0.0f;
    }

    @Override
    public final void onAnimationCancel(Animator anim) {

    }

    @Override
    public final void onAnimationRepeat(Animator anim) {

    }
}
