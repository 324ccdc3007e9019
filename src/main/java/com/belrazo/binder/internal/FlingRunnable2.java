/*
 * Drives a horizontal fling and spring-back for the b_2 list view, running again each time it is
 * handed to z.postRunnable. Each run reads the view's d0 value. A value of 3 returns at once if
 * both scrollers have finished, and otherwise moves children like 4. A value of 4 advances the
 * fling, 6 advances the spring-back, and anything else ends the fling. The SpringScroller holds
 * the horizontal and vertical FlingScroller state. lastPosition keeps the previous position so
 * that each step moves only the difference.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.view.animation.AnimationUtils;

import it.sephiroth.android.library.widget.b_2;

public final class FlingRunnable2 implements Runnable {

    public final SpringScroller scroller;
    /**
     * Horizontal position from the last step. A new fling starts it at 0 or Integer.MAX_VALUE so
     * the first difference is measured from there.
     */
    public int lastPosition;
    public final b_2 listView;
    public final FlingRunnable flingRunnable;

    public FlingRunnable2(b_2 view) {
        this.listView = view;
        this.flingRunnable = new FlingRunnable(this);
        this.scroller = new SpringScroller(view.getContext());
    }

    public final void endFling() {
        this.listView.d0 = -1;
        this.listView.removeCallbacks(this);
        this.listView.removeCallbacks(this.flingRunnable);
        this.listView.e();
        SpringScroller springScroller = this.scroller;
        FlingScroller flingScroller = springScroller.horizontalScroller;
        // Setting each scroller's final position to its target and marking it finished stops both
        // axes where they would have ended.
        flingScroller.finalPosition = flingScroller.targetPosition;
        flingScroller.finished = true;
        FlingScroller verticalScroller = springScroller.verticalScroller;
        verticalScroller.finalPosition = verticalScroller.targetPosition;
        verticalScroller.finished = true;
        b_2.a(this.listView);
    }

    public final void startSpringback() {
        SpringScroller springScroller = this.scroller;
        int scrollX = this.listView.getScrollX();
        // The horizontal scroller is reset to rest at scrollX, so only a nonzero offset gives
        // startScroll something to run.
        springScroller.state = 1;
        FlingScroller flingScroller = springScroller.horizontalScroller;
        flingScroller.finished = true;
        flingScroller.targetPosition = scrollX;
        flingScroller.startPosition = scrollX;
        flingScroller.velocity = 0;
        flingScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
        flingScroller.duration = 0;
        if (scrollX < 0) {
            flingScroller.startScroll(scrollX, 0);
        } else if (scrollX > 0) {
            flingScroller.startScroll(scrollX, 0);
        }
        boolean horizontalFinished = flingScroller.finished;
        FlingScroller verticalScroller = springScroller.verticalScroller;
        verticalScroller.finished = true;
        verticalScroller.targetPosition = 0;
        verticalScroller.startPosition = 0;
        verticalScroller.velocity = 0;
        verticalScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
        verticalScroller.duration = 0;
        // With both axes already at rest no spring-back is needed, so d0 returns to -1 and nothing
        // is posted.
        if (horizontalFinished && verticalScroller.finished) {
            this.listView.d0 = -1;
            return;
        }
        this.listView.d0 = 6;
        this.listView.invalidate();
        this.listView.z.postRunnable(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        b_2 view = this.listView;
        int touchMode = view.d0;
        if (touchMode != 3) {
            if (touchMode != 4) {
                if (touchMode != 6) {
                    endFling();
                    return;
                }
                SpringScroller springScroller = this.scroller;
                // A finished spring-back ends the fling. Otherwise the step from scrollX to the
                // new position goes through b_2.b, and a false result just redraws and posts the
                // next step.
                if (springScroller.advance()) {
                    int scrollX = this.listView.getScrollX();
                    int currentX = springScroller.horizontalScroller.finalPosition;
                    if (b_2.b(this.listView, currentX - scrollX, scrollX, this.listView.G0)) {
                        // When the new position crosses zero from either side, the motion turns
                        // into a fling; otherwise the spring-back restarts from the current
                        // scrollX.
                        boolean crossedFromLeft = scrollX <= 0 && currentX > 0;
                        boolean crossedFromRight = scrollX >= 0 && currentX < 0;
                        if (!crossedFromLeft && !crossedFromRight) {
                            startSpringback();
                            return;
                        }
                        float currVelocity = springScroller.horizontalScroller.currVelocity;
                        float currVelocity2 = springScroller.verticalScroller.currVelocity;
                        // Speed is the length of the velocity vector, for example 3 and 4 give 5.
                        // It takes the sign of the crossing direction.
                        int speed = (int) ((float) Math.sqrt((currVelocity2 * currVelocity2) + (currVelocity * currVelocity)));
                        int velocity = crossedFromRight ? -speed : speed;
                        FlingScroller flingScroller = springScroller.horizontalScroller;
                        flingScroller.finalPosition = flingScroller.targetPosition;
                        flingScroller.finished = true;
                        FlingScroller verticalScroller = springScroller.verticalScroller;
                        verticalScroller.finalPosition = verticalScroller.targetPosition;
                        verticalScroller.finished = true;
                        // A negative fling starts lastPosition at Integer.MAX_VALUE and a positive
                        // one at 0, matching the start passed to startScroll.
                        int start = this.lastPosition = velocity < 0 ? Integer.MAX_VALUE : 0;
                        this.scroller.interpolator = null;
                        this.scroller.startScroll(start, velocity, 0, Integer.MAX_VALUE, 0);
                        this.listView.d0 = 4;
                        this.listView.z.postRunnable(this);
                        return;
                    }
                    this.listView.invalidate();
                    this.listView.z.postRunnable(this);
                    return;
                }
                endFling();
                return;
            }
        } else {
            SpringScroller springScroller = this.scroller;
            if (springScroller.horizontalScroller.finished && springScroller.verticalScroller.finished) {
                return;
            }
        }
        // Pending data changes are laid out first, so the child positions read below are current.
        if (view.dataChanged) {
            view.layoutChildren();
        }
        // With no items or no children there is nothing to move, so the fling stops.
        if (this.listView.itemCount == 0 || this.listView.getChildCount() == 0) {
            endFling();
            return;
        }
        SpringScroller springScroller = this.scroller;
        boolean more = springScroller.advance();
        int currentX = springScroller.horizontalScroller.finalPosition;
        // delta is clamped to the content width less one pixel. For example, lastPosition 500 and
        // currentX 420 give 80; with width 300 and paddings of 10 each the limit is 279, so motion
        // is 80.
        int delta = this.lastPosition - currentX;
        int motion;
        if (delta > 0) {
            this.listView.a0 = this.listView.firstPosition;
            this.listView.getChildAt(0).getLeft();
            motion = Math.min(this.listView.getWidth() - this.listView.getPaddingRight() - this.listView.getPaddingLeft() - 1, delta);
        } else {
            int lastChild = this.listView.getChildCount() - 1;
            this.listView.a0 = this.listView.firstPosition + lastChild;
            this.listView.getChildAt(lastChild).getLeft();
            motion = Math.max(-(this.listView.getWidth() - this.listView.getPaddingRight() - this.listView.getPaddingLeft() - 1), delta);
        }
        // a0 is the first or last visible position depending on direction. Its child's left edge
        // before the move is kept to measure how far it really went.
        View childAt = this.listView.getChildAt(this.listView.a0 - this.listView.firstPosition);
        int oldLeft = childAt != null ? childAt.getLeft() : 0;
        boolean moved = this.listView.b(motion, motion);
        boolean atEdge = moved && motion != 0;
        // When b returned false or motion was zero, the fling continues while the scroller has
        // more and ends otherwise.
        if (!atEdge) {
            if (more) {
                if (moved) {
                    this.listView.invalidate();
                }
                this.lastPosition = currentX;
                this.listView.z.postRunnable(this);
                return;
            }
            endFling();
            return;
        }
        if (childAt != null) {
            // The part of motion the child did not travel becomes overshoot. For example, motion
            // 80 with the child moving 30 gives -50.
            int overshoot = -(motion - (childAt.getLeft() - oldLeft));
            b_2.b(this.listView, overshoot, this.listView.getScrollX(), this.listView.G0);
        }
        if (more) {
            int scrollX = this.listView.getScrollX();
            int overflingDistance = this.listView.G0;
            FlingScroller flingScroller = springScroller.horizontalScroller;
            if (flingScroller.mode == 0) {
                flingScroller.totalDistance = overflingDistance;
                flingScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                flingScroller.springBack(scrollX, 0, 0, (int) flingScroller.currVelocity);
            }
            int overScrollMode = this.listView.getOverScrollMode();
            // Android over-scroll mode 0, or mode 1 while f() is false, switches to spring-back
            // mode 6 and feeds the speed to H0 or I0 by direction. Any other mode, or 1 with f()
            // true, clears d0 to -1.
            if (overScrollMode != 0 && (overScrollMode != 1 || this.listView.f())) {
                this.listView.d0 = -1;
            } else {
                this.listView.d0 = 6;
                float currVelocity = this.scroller.horizontalScroller.currVelocity;
                float currVelocity2 = this.scroller.verticalScroller.currVelocity;
                int speed = (int) ((float) Math.sqrt((currVelocity2 * currVelocity2) + (currVelocity * currVelocity)));
                if (motion > 0) {
                    this.listView.H0.onAbsorb(speed);
                } else {
                    this.listView.I0.onAbsorb(speed);
                }
            }
            this.listView.invalidate();
            this.listView.z.postRunnable(this);
        }
    }
}
