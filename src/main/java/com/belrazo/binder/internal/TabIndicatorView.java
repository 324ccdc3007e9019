/*
 * Horizontal tab strip that draws a sliding underline beneath the selected child.
 * updateIndicatorPosition places the line from selectedPosition and positionOffset, blending
 * toward the next tab while the user scrolls. animateToTab slides it with a ValueAnimator instead.
 * onLayout either restarts a running animation or re-places the line. onMeasure can give all tabs
 * equal widths when the owning tabLayout's s and r fields are both 1. draw paints the line only
 * when both of its edges are valid.
 */
package com.belrazo.binder.internal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.HorizontalTabLayout;

public final class TabIndicatorView extends LinearLayout {
    /**
     * -1 means no tab is selected, and indicator edges of -1 mean nothing is drawn.
     */
    public int selectedPosition = -1;
    public int indicatorLeft = -1;
    public int indicatorRight = -1;
    public float positionOffset;
    public int indicatorHeight;
    public final Paint paint;
    public ValueAnimator animator;
    public final HorizontalTabLayout tabLayout;

    public TabIndicatorView(HorizontalTabLayout context, Context attrs) {
        super(attrs);
        this.tabLayout = context;
        // Needed because a LinearLayout skips its own drawing by default, which would stop the
        // indicator from ever being painted.
        this.setWillNotDraw(false);
        this.paint = new Paint();
    }

    public final void updateIndicatorPosition() {
        View selectedTitle = this.getChildAt(this.selectedPosition);
        int left;
        int right;
        if (selectedTitle != null && selectedTitle.getWidth() > 0) {
            left = selectedTitle.getLeft();
            right = selectedTitle.getRight();
            // Blends linearly toward the next tab: with an offset of 0.25, a left edge of 0 and
            // the next tab's left edge at 100, left becomes 25.
            if (this.positionOffset > 0.0F && this.selectedPosition < this.getChildCount() - 1) {
                View nextTitle = this.getChildAt(this.selectedPosition + 1);
                left = (int) (this.positionOffset * (float) nextTitle.getLeft() + (1.0F - this.positionOffset) * (float) left);
                right = (int) (this.positionOffset * (float) nextTitle.getRight() + (1.0F - this.positionOffset) * (float) right);
            }
        } else {
            left = -1;
            right = -1;
        }

        // Redraws only when an edge actually moved.
        if (left != this.indicatorLeft || right != this.indicatorRight) {
            this.indicatorLeft = left;
            this.indicatorRight = right;
            this.postInvalidateOnAnimation();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout may have moved the children, so a running slide is restarted toward the current
        // positions using the time left. With a 300 ms duration that is 40% done, it restarts with
        // 180 ms.
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
            long duration = this.animator.getDuration();
            this.animateToTab(this.selectedPosition, Math.round((1.0F - this.animator.getAnimatedFraction()) * duration));
        } else {
            this.updateIndicatorPosition();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            if (tabLayout.s == 1 && tabLayout.r == 1) {
                int count = this.getChildCount();
                int largestTabWidth = 0;

                int gutter;
                for (gutter = 0; gutter < count; ++gutter) {
                    View child = this.getChildAt(gutter);
                    if (child.getVisibility() == View.VISIBLE) {
                        largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                    }
                }

                // Skips equalizing when no visible tab has any width yet.
                if (largestTabWidth <= 0) {
                    return;
                }

                gutter = this.tabLayout.j(16);
                boolean remeasure = false;
                // For example, 3 tabs with a widest tab of 100 fit if 300 is no more than the
                // measured width minus twice the gutter. Invisible children still count in this
                // product.
                if (largestTabWidth * count <= this.getMeasuredWidth() - gutter * 2) {
                    for (int i = 0; i < count; ++i) {
                        LayoutParams lp = (LayoutParams) this.getChildAt(i).getLayoutParams();
                        if (lp.width != largestTabWidth || lp.weight != 0.0F) {
                            lp.width = largestTabWidth;
                            lp.weight = 0.0F;
                            remeasure = true;
                        }
                    }
                } else {
                    // The tabs do not fit at equal width, so tabLayout.r is set to 0 and
                    // tabLayout.i(false) is called before measuring again.
                    tabLayout.r = 0;
                    tabLayout.i(false);
                    remeasure = true;
                }

                // A second measure pass is run only when a layout param or the tabLayout state
                // changed.
                if (remeasure) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }

        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children, as a band indicatorHeight tall along the bottom edge.
        if (this.indicatorLeft >= 0 && this.indicatorRight > this.indicatorLeft) {
            canvas.drawRect((float) this.indicatorLeft, (float) (this.getHeight() - this.indicatorHeight), (float) this.indicatorRight, (float) this.getHeight(), this.paint);
        }

    }

    public final void animateToTab(int newPosition, int duration) {
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
        }

        boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        final View targetView = this.getChildAt(newPosition);
        if (targetView == null) {
            this.updateIndicatorPosition();
        } else {
            final int targetLeft = targetView.getLeft();
            final int targetRight = targetView.getRight();
            final int startLeft;
            final int startRight;
            // Neighbouring tabs slide from where the line is now. Longer jumps start as a
            // zero-width line one offset past the target on the side it comes from, mirrored in
            // right-to-left layouts.
            if (Math.abs(newPosition - this.selectedPosition) <= 1) {
                startLeft = this.indicatorLeft;
                startRight = this.indicatorRight;
            } else {
                int offset = this.tabLayout.j(24);
                if (newPosition < this.selectedPosition) {
                    if (isRtl) {
                        startLeft = startRight = targetLeft - offset;
                    } else {
                        startLeft = startRight = targetRight + offset;
                    }
                } else if (isRtl) {
                    startLeft = startRight = targetRight + offset;
                } else {
                    // For example, moving right from tab 0 to tab 3 in a left-to-right layout
                    // starts at the target's left edge minus the offset.
                    startLeft = startRight = targetLeft - offset;
                }
            }

            // No animator is created when the line is already at the target.
            if (startLeft != targetLeft || startRight != targetRight) {
                this.animator = new ValueAnimator();
                this.animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                this.animator.setDuration((long) duration);
                this.animator.setFloatValues(0.0F, 1.0F);
                this.animator.addUpdateListener(new InterpolatedInvalidateListener(this, startLeft, targetLeft, startRight, targetRight));
                this.animator.addListener(new AnimationEndListener(this, newPosition));
                this.animator.start();
            }

        }
    }
}
