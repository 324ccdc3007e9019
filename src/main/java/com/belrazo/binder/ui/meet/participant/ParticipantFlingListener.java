/*
 * Gesture listener that turns every fling on the participant grid into a single-tap notification
 * for the owning fragment's meetFragment, which is read on each fling and skipped when null.
 */
package com.belrazo.binder.ui.meet.participant;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ParticipantFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final ParticipantGridFragment fragment;

    public ParticipantFlingListener(final ParticipantGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onFling(
            final MotionEvent e1,
            final MotionEvent e2,
            final float velocityX,
            final float velocityY) {

        ParticipantGridFragment.OnSingleTapListener listener = this.fragment.meetFragment;
        if (listener != null) {
            listener.onSingleTapConfirmed();
        }
        // The default onFling returns false, so the fling is still reported as not consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
