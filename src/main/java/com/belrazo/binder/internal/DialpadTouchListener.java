/*
 * Tracks press and release on dialpad keys by reporting the pressed state of the touched view to
 * the DialpadFragment.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.call.uc.dialpad.DialpadFragment;

public final class DialpadTouchListener implements View.OnTouchListener {
    public final DialpadFragment fragment;

    public DialpadTouchListener(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Other actions leave the pressed state as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.fragment.onPressed(v, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.fragment.onPressed(v, false);
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch and
        // click handling.
        return false;
    }
}
