package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One key of the dial pad: tells its listener when it is pressed and released, so the digit can be
 * entered (and its tone played) on press rather than on click. A finger's press is told by the
 * key's touch listener (the dial pad's and keypad's), so the pressed state the view's own touch
 * handling sets on a clickable key (1 and 0 take long clicks) is not told again.
 */
public class DialpadKeyButton extends FrameLayout {

    /** Told each time the key's pressed state changes. */
    public interface OnPressedListener {
        void onPressed(View view, boolean pressed);
    }

    public OnPressedListener onPressedListener;
    /** A finger is on the key (from its down until its up or cancel). */
    private boolean touched;

    public DialpadKeyButton(Context context) {
        super(context);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPressedListener(OnPressedListener listener) {
        onPressedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touched |= action == MotionEvent.ACTION_DOWN;
        boolean handled = super.onTouchEvent(event);
        touched &= action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return handled;
    }

    @Override
    public void setPressed(boolean pressed) {
        boolean changed = pressed != isPressed();
        super.setPressed(pressed);
        if (changed && onPressedListener != null && !touched) {
            onPressedListener.onPressed(this, pressed);
        }
    }
}
