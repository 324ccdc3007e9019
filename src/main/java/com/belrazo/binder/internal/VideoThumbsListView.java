/*
 * Shows video roster thumbnails in one horizontal row, scrolled by touch and built without an
 * adapter. setRosters rebuilds the row with one VideoThumbItemView per roster, keyed by
 * participant id. Each onLayout reads the Scroller's position, clamps it to the content width and
 * shifts every child by the change since the last pass. While scrolling continues it reposts
 * scrollRunnable. When scrolling stops it tells the list listener and reports each thumbnail as
 * displayed or hidden.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnVideoThumbsListListener;
import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView$OnItemChangedListener;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.belrazo.binder.ui.meet.video.thumbs.MXVideoThumbsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoThumbsListView extends AdapterView<ListAdapter> {

    public MXVideoThumbsListView$OnItemChangedListener itemChangedListener;
    public MXVideoThumbsListView$OnVideoThumbsListListener videoListListener;
    public OnItemClickListener itemClickListener;
    public int currentPosition;
    /**
     * Left edge of the first child, moved by each scroll delta in onLayout.
     */
    public int layoutOffset;
    public final RequestLayoutRunnable scrollRunnable;
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    /**
     * Scroll position used in the previous layout pass; onLayout shifts children by the difference
     * from scrollX.
     */
    public int previousScrollX;
    public int scrollX;
    /**
     * Largest allowed scrollX: total thumbnail width minus the view width, or 0 when everything
     * fits. For example, 4 items of 120 px in a 300 px view give 180.
     */
    public int maxScrollOffset;
    /**
     * Maps participant id to its thumbnail view, so addRoster reuses an existing view instead of
     * adding a second one.
     */
    public final HashMap rosterViews;
    public List rosters;
    /**
     * Right edge from the last layout, used to detect a width change; 0 means no layout yet.
     */
    public int lastLayoutWidth;
    public boolean scrolling;
    public int selectedPosition;

    public VideoThumbsListView(Context context) {
        super(context);
        this.currentPosition = -1;
        this.maxScrollOffset = 0;
        this.layoutOffset = 0;
        this.rosterViews = new HashMap();
        this.rosters = new ArrayList();
        this.lastLayoutWidth = 0;
        this.scrolling = false;
        this.selectedPosition = -1;
        this.scrollRunnable = new RequestLayoutRunnable(this);
        GestureListener gesture = new GestureListener(this);
        synchronized (this) {
            this.currentPosition = -1;
            this.layoutOffset = 0;
            this.previousScrollX = 0;
            this.scrollX = 0;
            this.maxScrollOffset = 0;
            this.scroller = new Scroller(this.getContext());
            this.gestureDetector = new GestureDetector(this.getContext(), gesture);
            this.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setOnItemChangedListener(MXVideoThumbsListView$OnItemChangedListener listener) {
        this.itemChangedListener = listener;
    }

    public void setOnVideoListViewListener(MXVideoThumbsListView$OnVideoThumbsListListener listener) {
        this.videoListListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Selection listeners are ignored; selection is only the stored position returned by
     * getSelectedItemPosition.
     */
    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    }

    public void setRosters(List<VideoRoster> rosters) {
        int i;
        // Only a non-empty previous list triggers teardown: every child is reported hidden before
        // the id map and views are dropped.
        if (this.rosters.size() > 0) {
            this.rosterViews.clear();

            for(i = 0; i < this.getChildCount(); ++i) {
                if (this.itemChangedListener != null) {
                    this.itemChangedListener.onItemHidden((VideoThumbItemView)this.getChildAt(i));
                }
            }

            this.removeAllViewsInLayout();
        }

        // The given list is kept by reference and a null list becomes an empty one, so later size
        // checks never see null.
        this.rosters = rosters != null ? rosters : new ArrayList();
        if (rosters != null) {
            for (VideoRoster roster : rosters) {
                this.addRoster(roster);
            }
        }

    }

    public final void addRoster(VideoRoster roster) {
        int itemWidth = 0;
        View roomView = (View) rosterViews.get(roster.participantId);
        if (roomView == null) {
            // The index comes from the stored rosters list, so the roster should already be in it;
            // indexOf gives -1 otherwise, which addViewInLayout treats as append.
            int i = this.rosters.indexOf(roster);
            roomView = new VideoThumbItemView(this.getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            roomView.setLayoutParams(params);
            rosterViews.put(roster.participantId, roomView);
            ViewGroup.LayoutParams itemParams = roomView.getLayoutParams();
            if (itemParams == null) {
                itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // The view is attached and measured only when the index is at most the child count;
            // measuring uses this view's width and height as AT_MOST bounds.
            if (i <= this.getChildCount()) {
                this.addViewInLayout(roomView, i, itemParams, true);
                roomView.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.AT_MOST));
            }

            ((VideoThumbItemView)roomView).setRoster(roster);
            itemWidth = roomView.getMeasuredWidth();
        } else {
            itemWidth = roomView.getMeasuredWidth();
        }

        // Every thumbnail is taken as wide as this one: 3 rosters of 100 px give 50 in a 250 px
        // view and 0 in a 400 px view.
        this.maxScrollOffset = itemWidth * rosters.size();
        if (this.maxScrollOffset > this.getWidth()) {
            this.maxScrollOffset -= this.getWidth();
        } else {
            this.maxScrollOffset = 0;
        }

        // Invalidating and requesting layout makes onLayout place the new child and re-clamp
        // scrollX.
        this.invalidate();
        this.requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        // No adapter is used; the row comes from setRosters, and setAdapter does nothing.
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
    }

    @Override
    public final synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // When the right edge changes after a first layout, the scroll limit is recomputed from
        // the first child's width; with no rosters or children it is 0.
        if (this.lastLayoutWidth != 0 && this.lastLayoutWidth != right) {
            if (this.rosters.size() > 0 && this.getChildCount() > 0) {
                this.maxScrollOffset = this.rosters.size() * this.getChildAt(0).getMeasuredWidth();
                if (this.maxScrollOffset > this.getWidth()) {
                    this.maxScrollOffset -= this.getWidth();
                } else {
                    this.maxScrollOffset = 0;
                }
            } else {
                this.maxScrollOffset = 0;
            }
        }

        this.lastLayoutWidth = right;
        // computeScrollOffset advances a running scroll or fling and returns false once it has
        // ended.
        if (this.scroller.computeScrollOffset()) {
            this.scrollX = this.scroller.getCurrX();
        }

        // Overscroll at either end is clamped and the Scroller stopped; a further layout is
        // requested only when a list listener is set.
        if (this.scrollX < 0) {
            this.scrollX = 0;
            this.scroller.forceFinished(true);
            if (this.videoListListener != null) {
                this.requestLayout();
            }
        }

        if (this.scrollX > this.maxScrollOffset) {
            this.scrollX = this.maxScrollOffset;
            this.scroller.forceFinished(true);
            if (this.videoListListener != null) {
                this.requestLayout();
            }
        }

        // Moving scrollX from 0 to 30 gives an offset of -30, so children starting at layoutOffset
        // 0 move to -30. With 120 px children they then span -30..90, 90..210 and so on.
        int offset = this.previousScrollX - this.scrollX;
        int itemRight;
        if (this.getChildCount() > 0) {
            itemRight = this.layoutOffset + offset;
            this.layoutOffset = itemRight;

            for(int i = 0; i < this.getChildCount(); ++i) {
                View child = this.getChildAt(i);
                int childLeft = itemRight;
                itemRight = itemRight + child.getMeasuredWidth();
                child.layout(childLeft, 0, itemRight, child.getMeasuredHeight());
            }
        }

        this.previousScrollX = this.scrollX;
        // While the Scroller runs, scrollRunnable is posted to the view's queue; the scroll-ended
        // work below runs only once the Scroller has finished.
        if (!this.scroller.isFinished()) {
            this.post(this.scrollRunnable);
        } else {
            this.rosters.size();
            this.getChildCount();
            this.scrolling = false;
            if (this.videoListListener != null) {
                this.videoListListener.onScrollEnded();
            }

            // an item counts as displayed when at least half of it is inside the view
            for(int i = 0; i < this.getChildCount(); ++i) {
                VideoThumbItemView item = (VideoThumbItemView) this.getChildAt(i);
                // A 120 px item has a half of 60. With left -70 and right 50 it is hidden, because
                // 50 - 60 is not above 0.
                int visiblePixel = item.getWidth();
                visiblePixel /= 2;
                if (this.itemChangedListener == null) {
                    continue;
                }
                if (item.getRight() - visiblePixel > 0 && item.getLeft() + visiblePixel < this.getWidth()) {
                    this.itemChangedListener.onItemDisplay(item);
                } else {
                    this.itemChangedListener.onItemHidden(item);
                }
            }
        }

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the GestureDetector and super is not called, so child thumbnails
        // receive no touch events through this view.
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Reflects only the value last passed to setSelection; it starts at -1.
     */
    @Override
    public int getSelectedItemPosition() {
        return this.selectedPosition;
    }

    @Override
    public void setSelection(int position) {
        this.selectedPosition = position;
    }
}
