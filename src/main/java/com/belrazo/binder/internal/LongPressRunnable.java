/*
 * Turns a touch on the widget into a pressed state and, if the widget is long-clickable, schedules
 * a long-press check. It works on the child at position a0 counted from firstPosition. It presses
 * both the child and the widget, lays out the children and refreshes drawables. It then posts the
 * PendingPressRunnable kept in q0 after the system long-press timeout.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

import it.sephiroth.android.library.widget.b_2;

public final class LongPressRunnable implements Runnable {

    public final b_2 widget;

    public LongPressRunnable(b_2 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        // Any d0 other than 0 makes this run a no-op; a run that goes on sets it to 1.
        if (widget.d0 != 0) {
            return;
        }

        widget.d0 = 1;
        // Child index example: a0 = 12 with firstPosition 10 gives child 2; the child is null when
        // no view sits at that index.
        final View child = widget.getChildAt(widget.a0 - widget.firstPosition);
        // Rows that contain focusable views are left unpressed, and d0 stays 1.
        if (child != null && !child.hasFocusable()) {
            widget.G = 0;
            if (!widget.dataChanged) {
                // 按壓之效果
                child.setPressed(true);
                widget.setPressed(true);
                widget.layoutChildren();
                widget.a(child, widget.a0);
                widget.refreshDrawableState();

                // 長按回呼
                final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                final boolean longClickable = widget.isLongClickable();

                // 如果有TransitionDrawable, 則開始轉場幾秒後觸發*長按
                if (widget.L != null) {

                    final Drawable d = widget.L.getCurrent();
                    if (d != null && d instanceof TransitionDrawable) {
                        // The transition runs over the same timeout that delays q0, so both finish
                        // together.
                        if (longClickable) {
                            ((TransitionDrawable) d).startTransition(longPressTimeout);
                        } else {
                            ((TransitionDrawable) d).resetTransition();
                        }
                    }

                }

                // 觸發"長按"
                if (longClickable) {
                    if (widget.q0 == null) {
                        widget.q0 = new PendingPressRunnable(widget);
                    }
                    // The reused q0 remembers the window attach count afresh before each posting.
                    widget.q0.selectedIndex = b_2.e(widget.q0.view);
                    widget.postDelayed(widget.q0, longPressTimeout);
                } else {
                    widget.d0 = 2;
                }

            } else {
                // 取消觸發"長按"
                widget.d0 = 2;
            }
        }
    }
}
