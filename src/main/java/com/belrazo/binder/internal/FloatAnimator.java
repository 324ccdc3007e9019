package com.belrazo.binder.internal;

import com.mobeta.android.dslv.DragSortListView;

/**
 * The drag-sort list's animator as the float view's drop animation names its steps: onUpdate each
 * frame, onStop at the end.
 */
public abstract class FloatAnimator extends DragSortAnimator {

    public FloatAnimator(DragSortListView listView, int millis) {
        super(listView, millis);
    }

    public abstract void onUpdate(float fraction);

    public abstract void onStop();

    @Override
    public final void animateStep(float fraction) {
        onUpdate(fraction);
    }

    @Override
    public final void onAnimationEnd() {
        onStop();
    }
}
