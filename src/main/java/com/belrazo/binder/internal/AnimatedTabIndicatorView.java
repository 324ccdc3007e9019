/*
 * Draws a horizontal underline beneath the selected child of a vertical LinearLayout of tab views,
 * and animates that underline from tab to tab. animateToTab works out the start edges and then
 * runs a 0-to-1 ValueAnimator. That animator feeds SizeAnimationListener, which receives both edge
 * pairs, and ValueSetAnimatorListener, which receives the new index. draw paints the rectangle
 * from indicatorLeft and indicatorRight. onLayout either restarts a running animation for its
 * remaining time or snaps the edges to the selected child, and onMeasure can give the tabs equal
 * widths once the width spec is exact. A value of -1 in selectedIndex or in either edge field
 * means no selection or no indicator.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.VerticalTabLayout;

public final class AnimatedTabIndicatorView extends LinearLayout {

    public final VerticalTabLayout tabLayout;
    public final Paint indicatorPaint;

    /**
     * Holds the latest indicator animation. It is cancelled before a new one starts, and onLayout
     * inspects it to resume with the remaining duration.
     */
    public ValueAnimator indicatorAnimator;

    /**
     * Thickness in pixels of the underline, measured up from the bottom edge. With the default 0
     * the rectangle has no height.
     */
    public int indicatorHeight;
    public int selectedIndex;
    public int indicatorLeft;
    public int indicatorRight;

    public AnimatedTabIndicatorView(VerticalTabLayout tabLayout, Context context) {
        super(context);
        // The draw method skips the indicator while indicatorLeft is negative, so these -1 values
        // start the view with no underline.
        selectedIndex = -1;
        indicatorLeft = -1;
        indicatorRight = -1;

        this.tabLayout = tabLayout;
        // LinearLayout normally skips its own drawing. Clearing this flag makes draw run, so the
        // underline gets painted.
        setWillNotDraw(false);
        indicatorPaint = new Paint();
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Moves the indicator to newPosition over duration milliseconds. Any running animation is
     * cancelled first so that the old one stops before the new one begins.
     */
    public void animateToTab(int newPosition, int duration) {
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            indicatorAnimator.cancel();
        }

        final boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        final View selectedTitle = getChildAt(newPosition);
        // getChildAt returns null for an index outside the children, for example newPosition 5
        // with three tabs.
        if (selectedTitle == null) {
            // Tab view is not available; keep the indicator on the current selection
            final View currentTitle = getChildAt(selectedIndex);
            final int left;
            final int right;

            // A child that has not been laid out yet has width 0, so its edges are not used and
            // the indicator is hidden with -1.
            if (currentTitle != null && currentTitle.getWidth() > 0) {
                left = currentTitle.getLeft();
                right = currentTitle.getRight();
            } else {
                left = right = -1;
            }
            // Invalidating only when an edge actually changes avoids needless redraws.
            if (left != indicatorLeft || right != indicatorRight) {
                indicatorLeft = left;
                indicatorRight = right;
                postInvalidateOnAnimation();
            }
            return;
        }

        final int targetLeft = selectedTitle.getLeft();
        final int targetRight = selectedTitle.getRight();

        final int startLeft;
        final int startRight;

        // Moving from index 2 to 3 gives a difference of 1, so the animation starts from the
        // current edges. This also applies when selectedIndex is -1 and newPosition is 0, in which
        // case the start edges are both -1.
        if (Math.abs(newPosition - selectedIndex) <= 1) {
            // If the views are adjacent, we'll animate from edge-to-edge
            startLeft = indicatorLeft;
            startRight = indicatorRight;
        } else {
            // Else, we'll just grow from the nearest edge
            final int offset = Math.round(
                    24 * tabLayout.getResources().getDisplayMetrics().density);
            // Both start edges are placed at one point 24 dp (72 px at density 3.0) outside the
            // target tab. The indicator therefore starts with zero width and grows into the tab,
            // and which side it starts on depends on the direction of travel and the layout
            // direction.
            if (newPosition < selectedIndex) {
                // We're going end-to-start
                if (isRtl) {
                    startLeft = startRight = targetLeft - offset;
                } else {
                    startLeft = startRight = targetRight + offset;
                }
            } else {
                // We're going start-to-end
                if (isRtl) {
                    startLeft = startRight = targetRight + offset;
                } else {
                    startLeft = startRight = targetLeft - offset;
                }
            }
        }

        // No animator is created when the start edges already match the target. This method never
        // writes selectedIndex itself.
        if (startLeft != targetLeft || startRight != targetRight) {
            ValueAnimator animator = indicatorAnimator = new ValueAnimator();
            animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            animator.setDuration(duration);
            // SizeAnimationListener receives both edge pairs so it can turn each 0-to-1 fraction
            // into positions.
            animator.setFloatValues(0f, 1f);
            animator.addUpdateListener(new SizeAnimationListener(this, startLeft, targetLeft, startRight, targetRight));
            animator.addListener(new ValueSetAnimatorListener(this, newPosition));
            animator.start();
        }
    }

    /**
     * Calling super.draw first paints the children, so the underline is drawn on top of them.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Underline below the current selection
        int left;

        // The rectangle covers the bottom indicatorHeight pixels. It is skipped while left is -1
        // or while the right edge is not greater than the left.
        if ((left = indicatorLeft) >= 0 && indicatorRight > left) {
            canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight,
                    indicatorRight, getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            // If we're currently running an animation, lets cancel it and start a
            // new animation with the remaining duration
            indicatorAnimator.cancel();
            // The duration is read after cancel. The remaining time is (1 - fraction) * duration:
            // with 0.25 done of 300 ms this gives 225 ms, and the animation restarts toward
            // selectedIndex.
            final long duration = indicatorAnimator.getDuration();
            animateToTab(selectedIndex, Math.round((1f - indicatorAnimator.getAnimatedFraction()) * duration));
        } else {
            // If we've been layed out, update the indicator position
            final View selectedTitle = getChildAt(selectedIndex);
            final int left;
            final int right;

            if (selectedTitle != null && selectedTitle.getWidth() > 0) {
                // Use tab view to find bounds
                left = selectedTitle.getLeft();
                right = selectedTitle.getRight();
            } else {
                left = right = -1;
            }
            if (left != indicatorLeft || right != indicatorRight) {
                // Something has changed, so lets update the indicator
                indicatorLeft = left;
                indicatorRight = right;
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Only acts when tabLayout.r and tabLayout.q both equal 1. It measures normally first, then
     * may fix the child widths and measure again.
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Only adjust the tabs once the width is exact
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY) {
            return;
        }

        if (tabLayout.r == 1 && tabLayout.q == 1) {
            // Give every tab the width of the widest visible one

            final int ctViewCount = getChildCount();
            int childHeightMax = 0;
            boolean remeasure = false;
            for (int i = 0; i < ctViewCount; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    // childHeightMax collects the largest measured width among the visible
                    // children.
                    childHeightMax = Math.max(childHeightMax, child.getMeasuredWidth());
                }
            }

            if (childHeightMax <= 0) {
                // If we don't have any children with width > 0, return early
                return;
            }

            // The total counts every child, visible or not. For example, 4 children whose widest
            // is 100 px need 400 px, which is compared with the measured width minus 16 dp on each
            // side.
            final int totalWidthNeeded = childHeightMax * ctViewCount;
            final int inset = Math.round(16 * tabLayout.getResources().getDisplayMetrics().density);
            if (totalWidthNeeded <= getMeasuredWidth() - inset - inset) {
                // If the tabs fit within our width minus the insets, give them equal widths
                for (int i = 0; i < ctViewCount; i++) {
                    final LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    // Only changed params trigger a second pass, so a layout that is already
                    // equalized is measured once.
                    if (lp.width != childHeightMax || lp.weight != 0) {
                        lp.width = childHeightMax;
                        lp.weight = 0;
                        remeasure = true;
                    }
                }
            } else {
                // The tabs don't fit; change the gravity and update the tab views
                tabLayout.q = 0;
                tabLayout.g(false);
                remeasure = true;
            }

            // This second measure makes the new layout params take effect within the same pass.
            if (remeasure) {
                super.onMeasure(widthSpec, heightSpec);
            }
        }
    }
}
