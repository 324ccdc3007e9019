/*
 * Touch listener for a flow screen. It reaches the header through the host's fragment and never
 * consumes the touch.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFlagResetListener implements View.OnTouchListener {

    public final FlowBarConfiguration host;
    public TouchFlagResetListener(FlowBarConfiguration host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every touch clears the flow screen's header titleFocused flag.
        this.host.fragment.header.titleFocused = false;
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // handling still run.
        return false;
    }
}
