/*
 * A LinearLayout that reports each size change to one optional listener, after the superclass has
 * handled it. AbstractBubbleFragment implements that listener and turns a shrinking height into a
 * handler message.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout  extends LinearLayout {

    public interface OnResizeListener{
        public void OnResize(int w, int h, int oldw, int oldh);
    }

    public OnResizeListener resizeListener;
    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
     }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The callback runs only when a listener is set and receives the same four values that
        // onSizeChanged got.
        if (resizeListener != null)
            resizeListener.OnResize(w, h, oldw, oldh);
    }


    public void setOnResizeListener(OnResizeListener l)
    {
        resizeListener = l;
    }
}
