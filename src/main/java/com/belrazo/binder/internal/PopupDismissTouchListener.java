/*
 * Closes a page panel's stroke-size popup when a touch lands outside it, then clears the reference
 * so a later outside touch does nothing.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

public final class PopupDismissTouchListener implements View.OnTouchListener {
    public final PageDetailPanel panel;

    public PopupDismissTouchListener(PageDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (panel.strokeSizePopup != null) {
                panel.strokeSizePopup.dismiss();
                panel.strokeSizePopup = null;
            }
        }
        // Returns false so the event is never consumed here.
        return false;
    }
}
