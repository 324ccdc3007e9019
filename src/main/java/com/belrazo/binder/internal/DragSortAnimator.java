package com.belrazo.binder.internal;

import android.os.SystemClock;

import com.mobeta.android.dslv.DragSortListView;

/**
 * A step animation on the drag-sort list over the given milliseconds (the app's copy of the
 * library's smooth animator): each frame hands animateStep the eased fraction done, 1 on the last
 * frame, which then ends in onAnimationEnd.
 */
public abstract class DragSortAnimator implements Runnable {
    /** Half the time eases in, half eases out, as the list's default smoothness (0.5). */
    private static final float SMOOTHNESS = 0.5f;

    public final DragSortListView owner;
    public final float duration;
    public long startTime;
    /** Set to stop the animation before its next frame. */
    public boolean done;

    public DragSortAnimator(DragSortListView listView, int millis) {
        this.owner = listView;
        this.duration = (float) millis;
    }

    public abstract void animateStep(float fraction);

    public abstract void onAnimationEnd();

    public void start() {
        startTime = SystemClock.uptimeMillis();
        done = false;
        owner.post(this);
    }

    @Override
    public void run() {
        if (done) {
            return;
        }
        float fraction = (float) (SystemClock.uptimeMillis() - startTime) / duration;
        if (fraction >= 1f) {
            animateStep(1f);
            onAnimationEnd();
            return;
        }
        float a = 1f / (2f * SMOOTHNESS * (1f - SMOOTHNESS));
        if (fraction < SMOOTHNESS) {
            animateStep(a * fraction * fraction);
        } else {
            animateStep(1f - a * (fraction - 1f) * (fraction - 1f));
        }
        owner.post(this);
    }
}
