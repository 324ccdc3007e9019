/*
 * Moves the two edges of a tab indicator along with a ValueAnimator: each frame interpolates
 * indicatorLeft between startWidth and endWidth and indicatorRight between startHeight and
 * endHeight, then redraws.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;


public final class SizeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedTabIndicatorView owner;
    public final int startWidth;
    public final int endWidth;
    public final int startHeight;
    public final int endHeight;

    public SizeAnimationListener(final AnimatedTabIndicatorView owner,
                          final int startWidth, final int endWidth,
                          final int startHeight, final int endHeight) {
        this.owner = owner;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float fraction = animation.getAnimatedFraction();
        // Linear interpolation truncated to int: with startWidth 10, endWidth 30 and fraction 0.5,
        // newLeft is 20.
        final int newLeft = (int) (startWidth + fraction * (endWidth - startWidth));
        final int newRight = (int) (startHeight + fraction * (endHeight - startHeight));

        // The view is invalidated only when an edge actually moved, so frames that truncate to the
        // same pixels cause no redraw.
        if (newLeft != owner.indicatorLeft
                || newRight != owner.indicatorRight) {
            owner.indicatorLeft = newLeft;
            owner.indicatorRight = newRight;
            // Update the view
            owner.postInvalidateOnAnimation();
        }
    }
}
