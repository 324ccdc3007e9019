package com.belrazo.binder.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the calendar as moved on drag and forwards touches to its event listener
 */
public final class CalendarTouchListener implements View.OnTouchListener {
    public final CalendarView calendarView;

    public CalendarTouchListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any drag sets touchMoved, and this listener never clears it.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            this.calendarView.touchMoved = true;
        }
        if (this.calendarView.eventListener != null) {
            this.calendarView.eventListener.onTouch(view, motionEvent);
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
