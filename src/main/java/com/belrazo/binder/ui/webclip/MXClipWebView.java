/*
 * Notifies an optional listener on every measure pass whether the height offered by the parent is
 * smaller than the view's current height, then measures as a normal WebView would.
 */
package com.belrazo.binder.ui.webclip;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MXClipWebView extends WebView {

    /**
     * Receives the result of each measure pass; it is set through setListener, and while it is
     * null nothing is reported.
     */
    public OnKeyboardVisibilityListener keyboardListener;

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChange(boolean visible);
    }

    public MXClipWebView(Context context) {
        super(context);
    }

    public MXClipWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXClipWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        int actualHeight = getHeight();

        OnKeyboardVisibilityListener listener = keyboardListener;
        // Example: a current height of 1200 with 700 offered reports true; before the first layout
        // getHeight is 0, so false is reported.
        if( actualHeight > proposedheight ){
            if(listener != null) {
                listener.onVisibilityChange(true);
            }
        } else{
            if(listener != null) {
                listener.onVisibilityChange(false);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(OnKeyboardVisibilityListener listener) {
        keyboardListener = listener;
    }
}
