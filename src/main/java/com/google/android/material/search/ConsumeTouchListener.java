package com.google.android.material.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that consumes every touch that reaches the view it is set on. The terms
 * dialogs set it on their window's decor view (kinds 1 and 2), so a touch that no child takes
 * never reaches the dialog; with setCancelable(false) the user can neither tap the dialog away
 * nor press back.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
