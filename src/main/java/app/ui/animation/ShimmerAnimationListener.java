/*
 * Animator update listener that slides a ShimmerLayout's mask horizontally. Each frame it writes
 * the animated value plus a base offset into the layout's maskOffsetX member, and it asks for a
 * redraw only once that offset plus extraOffset is non-negative.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.wrapper.LibraryMembers;

public final class ShimmerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final ShimmerLayout shimmerLayout;
   public final int baseOffset;
   public final int extraOffset;

   public ShimmerAnimationListener(ShimmerLayout shimmerLayout, int baseOffset, int extraOffset) {
      this.shimmerLayout = shimmerLayout;
      this.baseOffset = baseOffset;
      this.extraOffset = extraOffset;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int offset = ((Integer)animator.getAnimatedValue()).intValue() + this.baseOffset;
      ShimmerLayout layout = this.shimmerLayout;
      LibraryMembers.set(layout, "maskOffsetX", offset);
      // only redraw once the shimmer has entered the visible area
      if ((Integer) LibraryMembers.get(layout, "maskOffsetX") + this.extraOffset >= 0) {
         layout.invalidate();
      }

   }
}
