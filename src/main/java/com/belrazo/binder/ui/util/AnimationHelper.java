/*
 * Slides views horizontally or vertically over a fixed 400 ms and ties the slide to a target
 * visibility. A GONE target slides the view out and attaches a listener to the animator, while any
 * other target clears that listener, shows the view at once and slides it. The short translateY
 * supplies a HideOnAnimationEndListener for the view.
 */
package com.belrazo.binder.ui.util;

import android.animation.Animator;
import android.view.View;

import com.belrazo.binder.internal.HideOnAnimationEnd;
import com.belrazo.binder.internal.HideOnAnimationEndListener;

public class AnimationHelper {

    public static final int DURATION = 400;

    public static void translateX(View view, int toX, int toVisibility) {
        if (view == null) {
            return;
        }

        // A zero offset skips the animation and applies the requested visibility directly.
        if (toX == 0) {
            view.setVisibility(toVisibility);
            return;
        }

        if (toVisibility == View.GONE) {
            view.animate()
                    .translationX(toX)
                    .setDuration(DURATION);

            view.animate().setListener(new HideOnAnimationEnd(view));
        } else {
            view.animate()
                    .translationX(0)
                    .setDuration(DURATION);

            // The animator keeps its listener across animations, so clearing it stops a listener
            // left by an earlier slide-out from firing when this slide-in ends.
            view.animate().setListener(null);

            view.setVisibility(View.VISIBLE);
        }
    }

    public static void translateY(View view, int toY, int toVisibility) {
        translateY(view, toY, toVisibility, new HideOnAnimationEndListener(view));
    }

    public static void translateY(View view, int toY, int toVisibility, Animator.AnimatorListener animatorListener) {
        if (view == null) {
            return;
        }

        if (toVisibility == View.GONE) {
            if (toY == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.animate()
                        .translationY(toY)
                        .setDuration(DURATION);

                view.animate().setListener(animatorListener);
            }
        } else {
            view.animate()
                    .translationY(toY)
                    .setDuration(DURATION);

            view.animate().setListener(null);

            view.setVisibility(View.VISIBLE);
        }
    }

}
