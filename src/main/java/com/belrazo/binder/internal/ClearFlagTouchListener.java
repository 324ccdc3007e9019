/*
 * Clears the view holder's touchFlag on every touch event and returns false, so the event is not
 * consumed and still reaches the view's normal handling.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

public final class ClearFlagTouchListener implements View.OnTouchListener {
    public final PageFlowFileViewHolder owner;

    public ClearFlagTouchListener(PageFlowFileViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        owner.touchFlag = false;
        return false;
    }
}
