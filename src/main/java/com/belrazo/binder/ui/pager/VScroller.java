/*
 * Vertical scroll container that never intercepts touch events from its content and instead
 * watches them in dispatchTouchEvent. Once super.dispatchTouchEvent reports an event handled, the
 * optional OnVScrollListener, a pinch detector and a tap detector each get a chance to stop
 * further handling. Otherwise the event is also passed to this view's onTouchEvent, so the
 * scroller can move while a child holds the stream. On every size change the first child is laid
 * out to the view's bounds.
 */
package com.belrazo.binder.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.belrazo.util.Log;

public class VScroller extends ScrollView {
    public ScaleGestureDetector scaleDetector;
    protected GestureDetector mGestureDetector;
    public OnVScrollListener scrollListener;
    public static final int DEFAULT_VALUE = 0;

    public VScroller(Context context) {
        super(context);
        initScaleGestureDetector(context);
    }

    public VScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleGestureDetector(context);
    }

    public VScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleGestureDetector(context);
    }

    /*ScrollView的垂直滚动高度，受child控制的 */
    public ViewGroup getFirstChid() {
        // The cast throws ClassCastException if the first child is not a ViewGroup.
        if(getChildCount()==0)
            return null;
        return (ViewGroup) getChildAt(0);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        /* 事件被处理后，再交给手势检测和自身的onTouchEvent */
        boolean bRet = super.dispatchTouchEvent(ev);
        Log.d("VScroller", "MXScrollView", "ScrollView dispatchTouchEvent bRet=" + bRet + " ev=" + ev.getAction());
        // Nothing more happens when neither the children nor the scroller handled the event.
        // Whichever branch exits, the returned value is super's result.
        if (bRet) {
            if (scrollListener != null) {
                if (!scrollListener.canScroll(this)) {
                    return bRet;
                }
            }
            // While a pinch is in progress, or when the tap detector consumes a single tap-up or
            // double tap, the onTouchEvent call below is skipped.
            if (scaleDetector.onTouchEvent(ev)) {
                if (scaleDetector.isInProgress()) {
                    return bRet;
                }
            }

            if (mGestureDetector.onTouchEvent(ev)) {
                return bRet;
            }

            // This call comes on top of any delivery made inside super.dispatchTouchEvent, so
            // onTouchEvent can see the same event twice when no child consumed it.
            this.onTouchEvent(ev);
        }
        return bRet;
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
            Log.d("VScroller", "", "VScrollView onDoubleTap");
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("VScroller", "", "VScrollView onSingleTapUp");
            return true;
        }
    }

    // 始终返回false，不拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detectors are also fed here when scrolling is allowed. The tap detector is skipped
        // only while the scale detector reports a pinch in progress.
        if (scrollListener == null || scrollListener.canScroll(this)) {
            if (!scaleDetector.onTouchEvent(ev) || !scaleDetector.isInProgress()) {
                mGestureDetector.onTouchEvent(ev);
            }
        }
        // ScrollView's own interception logic still runs on every event, but its answer is only
        // logged.
        boolean bRet = super.onInterceptTouchEvent(ev);
        Log.d("VScroller", "MXScrollView", "ScrollView onInterceptTouchEvent bRet=" + bRet + " ev=" + ev.getAction());
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("VScroller", "VScrollView", "onSizeChanged width=" + getWidth() + " height=" + getHeight());
        Log.d("VScroller", "VScrollView", "onSizeChanged w:h=(" + w + ":" + h + ") oldwh=(" + oldw + ":" + oldh);
        ViewGroup view = getFirstChid();
        // For example, a 720x1280 size gives the content exactly 720x1280 at (0,0) at once.
        if(view!=null) {
            view.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean bRet = false;
        // An IllegalArgumentException from the framework is swallowed and the event is reported as
        // not consumed.
        try {
            bRet = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        Log.d("VScroller", "MXScrollView", "ScrollView onTouchEvent bRet=" + bRet);
        return bRet;
    }

    public void setOnVScrollListener(OnVScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Lets the owner turn off the extra gesture handling in dispatchTouchEvent and
     * onInterceptTouchEvent; a null listener allows it.
     */
    public static interface OnVScrollListener {
        public boolean canScroll(VScroller scroller);
    }

}
