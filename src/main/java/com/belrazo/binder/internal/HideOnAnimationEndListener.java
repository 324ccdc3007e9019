package com.belrazo.binder.internal;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the view once the animator ends; start, repeat and cancel need no action.
 */
public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final View view;

    public HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view also stops taking layout space. A cancelled animator still
        // reaches here, so cancelling hides the view too.
        view.setVisibility(View.GONE);
    }
}
