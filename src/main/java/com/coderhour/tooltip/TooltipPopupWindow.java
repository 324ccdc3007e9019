package com.coderhour.tooltip;

import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that points at an anchor (a view, b, or a rectangle on screen, e(RectF)) and is shown
 * beside it (f): below it when e is 1, above it when e is 4; without an anchor it is centred.
 * c sets its background colour; d lets a touch outside it dismiss it.
 */
public class TooltipPopupWindow extends PopupWindow {
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_ABOVE = 4;

    public int e = POSITION_BELOW;
    public View anchorView;
    public RectF anchorRect;

    public TooltipPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void b(View anchor) {
        this.anchorView = anchor;
    }

    public void e(RectF rect) {
        this.anchorRect = rect;
    }

    public void c(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }

    public void d() {
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void f(View parent) {
        RectF rect = anchorRect;
        if (rect == null && anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            rect = new RectF(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
        }
        if (rect == null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
            return;
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (int) (rect.centerX() - content.getMeasuredWidth() / 2f);
        int y = e == POSITION_ABOVE ? (int) rect.top - content.getMeasuredHeight() : (int) rect.bottom;
        showAtLocation(parent, Gravity.TOP | Gravity.START, Math.max(0, x), Math.max(0, y));
    }
}
