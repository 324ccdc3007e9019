/*
 * Horizontal scroll container that decides, event by event, whether to take a touch stream away
 * from its content. onInterceptTouchEvent asks the optional OnHScrollListener first, then feeds
 * the event to a pinch detector and a tap detector. It falls back to HorizontalScrollView's own
 * interception only when none of these vetoes it. Every constructor creates both detectors, so
 * they exist before any touch arrives, and on each resize the first child is laid out to fill the
 * new bounds.
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.belrazo.util.Log;

/**
 * 1. HScroller 水平滚动
 * 2. HScroller中必须要嵌套一个layout（ViewGroup）
 */
public class HScroller extends HorizontalScrollView {
    public ScaleGestureDetector scaleDetector;
    /**
     * Built with ignoreMultitouch true; its listener consumes single tap-ups and double taps,
     * which makes onInterceptTouchEvent leave those events to the content.
     */
    protected GestureDetector mGestureDetector;
    public OnHScrollListener scrollListener;
    public static final int DEFAULT_VALUE = 0;

    public HScroller(Context context) {
        super(context);
        initScaleGestureDetector(context);
    }

    public HScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleGestureDetector(context);
    }

    public HScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleGestureDetector(context);
    }

    public ViewGroup getFirstChid() {
        // Returns null when there is no child; otherwise the cast throws ClassCastException if the
        // first child is not a ViewGroup.
        if(getChildCount()==0)
            return null;
        return (ViewGroup) getChildAt(0);
    }

    public void initScaleGestureDetector(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        mGestureDetector = new GestureDetector(context, new GestureListener(), null, true);
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d("HScroller", "", "VScrollView onDoubleTap");
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("HScroller", "", "VScrollView onSingleTapUp");
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int oldAction = ev.getAction();
        boolean bRet = false;
        // A listener that returns false ends the call here, so the detectors below never see these
        // events and the scroller does not intercept them.
        if (scrollListener != null) {
            if (!scrollListener.canScroll(this)) {
                return false;
            }
        }

        // The pinch check runs before the tap check, so an event arriving while a scale is in
        // progress never reaches the tap detector.
        if (scaleDetector.onTouchEvent(ev)) {
            if (scaleDetector.isInProgress()) {
                return false;
            }
        }

        // For example, on ACTION_UP after a short tap the listener's onSingleTapUp returns true,
        // so the up event goes to the child instead of being intercepted.
        if (mGestureDetector.onTouchEvent(ev)) {
            return false;
        }

        // An IllegalArgumentException from the framework is swallowed, which leaves bRet false, so
        // the event is not intercepted.
        try {
            bRet = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        Log.d("HScroller", "MXHScrollView", "ScrollView onInterceptTouchEvent bRet=" + bRet + " ev=" + ev.getAction() + " oldAction=" + oldAction);
        return bRet;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("HScroller", "HScrollView", "onSizeChanged width=" + getWidth() + " height=" + getHeight());
        if (getChildCount() > 0) {
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getWidth() != 0) {
                vg.getHeight();
            }
        }

        // Gives the content the new size at once; a resize to 1080x600 lays the child out at
        // (0,0)-(1080,600).
        ViewGroup view = getFirstChid();
        if (view != null) {
            view.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        try {
            boolean bRet = false;
            int oldAction = ev.getAction();
            bRet = super.onTouchEvent(ev);
            Log.d("HScroller", "MXHScrollView", "ScrollView onTouchEvent bRet=" + bRet + " ev=" + ev.getAction() + " oldAction=" + oldAction);
            return bRet;
        } catch (IllegalArgumentException e) {
            // The exception is logged and false is returned, reporting the event as not consumed.
            Log.e("HScroller", "MXHScrollView", "e=" + e.getMessage());
        }
        return false;
    }

    public void setOnHScrollListener(OnHScrollListener listener) {
        this.scrollListener = listener;
    }

    public static interface OnHScrollListener {
        public boolean canScroll(HScroller scroller);
    }
}
