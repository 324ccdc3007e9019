package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears header.titleFocused on every touch. Returning false lets the view still handle
 * the event.
 */
public final class BoardTouchResetListener implements View.OnTouchListener {
    public final AbsFlowDetailsFragment owner;

    public BoardTouchResetListener(AbsFlowDetailsFragment boardView) {
        this.owner = boardView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.owner.header.titleFocused = false;
        return false;
    }
}
