/*
 * Drags the text style popup by touch. A press records the offset between the popup's position and
 * the finger, and each move places the popup at finger plus offset.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.ui.pageview.PageViewFragment;

public final class PopupDragListener implements View.OnTouchListener {
    public final PageViewFragment pageView;

    public float offsetX;
    public float offsetY;

    public PopupDragListener(PageViewFragment pageView) {
        this.pageView = pageView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = pageView.popupX - event.getRawX();
                offsetY = pageView.popupY - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the offset valid while the popup moves. For example,
                // popup at 100 and a press at 130 give an offset of -30, so a move to 150 puts the
                // popup at 120.
                pageView.popupX = (int) (event.getRawX() + offsetX);
                pageView.popupY = (int) (event.getRawY() + offsetY);
                pageView.textStylePopup.update(pageView.popupX, pageView.popupY, -2,-2);
                break;
        }
        return true;
    }
}
