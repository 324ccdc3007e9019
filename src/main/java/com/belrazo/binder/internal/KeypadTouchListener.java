/*
 * Reports ACTION_DOWN as pressed and ACTION_UP as released to the KeypadView, passing the touched
 * key view each time.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.call.KeypadView;

public final class KeypadTouchListener implements View.OnTouchListener {
    public final KeypadView keypad;

    public KeypadTouchListener(KeypadView keypad2) {
        keypad = keypad2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // All actions other than ACTION_DOWN and ACTION_UP are ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Every branch returns false, which leaves the event unconsumed, so the touched view
            // still runs its normal touch handling, such as clicks.
            this.keypad.onPressed(view, true);
            return false;
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        } else {
            this.keypad.onPressed(view, false);
            return false;
        }
    }
}
