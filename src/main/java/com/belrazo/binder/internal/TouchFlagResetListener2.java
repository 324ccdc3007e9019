package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFlagResetListener2 implements View.OnTouchListener {
    public final FileFlowItemViewHolder viewHolder;

    public TouchFlagResetListener2(FileFlowItemViewHolder fileFlowItemViewHolder) {
        this.viewHolder = fileFlowItemViewHolder;
    }

    /**
     * Any touch clears focusHandled. Returning false leaves the event unconsumed, so normal click
     * handling still runs.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.viewHolder.focusHandled = false;
        return false;
    }
}
