/*
 * Stand-in for the horizontal list view library's HListView (not served): the adapter's rows side
 * by side from the first shown position, a drag moves by whole rows, a tap clicks the row under
 * the finger, and the checked row (choice mode) is shown activated. A fling's frames (the app's
 * fling runnables) move the rows by pixels, posted on the animation frame.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import com.belrazo.binder.internal.AnimatedRecycleBin;

import java.util.ArrayList;
import java.util.List;

public class HListView extends b_2 {
    public final List<View> scrap = new ArrayList<>();
    public final int touchSlop;
    public float downX;
    public float dragged;
    public boolean dragging;
    /** Left edge of the first shown row, from the list's left padding. */
    public int firstLeft;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        initFling(context);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        initFling(context);
    }

    private void initFling(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        A0 = configuration.getScaledMinimumFlingVelocity();
        B0 = configuration.getScaledMaximumFlingVelocity();
        G0 = configuration.getScaledOverflingDistance();
        H0 = new EdgeEffect(context);
        I0 = new EdgeEffect(context);
        z = new AnimatedRecycleBin(this);
    }

    @Override
    public boolean b(int delta, int incrementalDelta) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return true;
        }
        boolean atLeftEdge = firstPosition == 0 && getChildAt(0).getLeft() >= getPaddingLeft() && incrementalDelta >= 0;
        boolean atRightEdge = firstPosition + childCount == itemCount
                && getChildAt(childCount - 1).getRight() <= getWidth() - getPaddingRight() && incrementalDelta <= 0;
        if (atLeftEdge || atRightEdge) {
            return incrementalDelta != 0;
        }
        firstLeft += incrementalDelta;
        // rows moved out on the left give the first place to the next ones, and the other way
        int i = 0;
        while (i < childCount - 1 && firstLeft + getChildAt(i).getWidth() <= 0) {
            firstLeft += getChildAt(i).getWidth();
            firstPosition++;
            i++;
        }
        int rowWidth = Math.max(getChildAt(0).getWidth(), 1);
        while (firstLeft > 0 && firstPosition > 0) {
            firstPosition--;
            firstLeft -= rowWidth;
        }
        if (firstPosition == 0 && firstLeft > 0) {
            firstLeft = 0;
        }
        layoutChildren();
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = adapter.getView(0, scrap.isEmpty() ? null : scrap.get(0), this);
            measureRow(first, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    public void measureRow(View row, int heightSpec) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        int widthSpec = lp != null && lp.width > 0
                ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        row.measure(widthSpec, heightSpec);
    }

    @Override
    public void layoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            scrap.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        itemCount = adapter.getCount();
        if (needSync) {
            firstPosition = syncPosition;
            needSync = false;
        }
        firstPosition = Math.max(0, Math.min(firstPosition, itemCount - 1));
        dataChanged = false;

        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0), MeasureSpec.EXACTLY);
        int left = getPaddingLeft() + firstLeft;
        int right = getWidth() - getPaddingRight();
        for (int position = firstPosition; position < itemCount && left < right; position++) {
            View convert = scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
            View row = adapter.getView(position, convert, this);
            ViewGroup.LayoutParams lp = row.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(row, -1, lp, true);
            measureRow(row, heightSpec);
            row.layout(left, getPaddingTop(), left + row.getMeasuredWidth(), getPaddingTop() + row.getMeasuredHeight());
            row.setActivated(choiceMode != 0 && position == checkedPosition);
            left += row.getMeasuredWidth();
        }
        scrap.clear();
        invalidate();
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedPosition = position;
        selectedRowId = adapter.getItemId(position);
        firstPosition = position;
        firstLeft = 0;
        requestLayout();
    }

    /** Shows position as the first row, its left edge x pixels from the list's left padding. */
    public void f(int position, int x) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        firstPosition = position;
        firstLeft = x;
        requestLayout();
    }

    /** Makes position the checked row (single choice), shown activated. */
    public void e(int position) {
        if (choiceMode == 0) {
            return;
        }
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(firstPosition + i == checkedPosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragged = 0f;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = downX - event.getX();
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging && getChildCount() > 0) {
                    // A drag of one row's width moves the list by one row.
                    int rowWidth = Math.max(getChildAt(0).getWidth(), 1);
                    int rows = (int) ((dx - dragged) / rowWidth);
                    if (rows != 0) {
                        dragged += rows * rowWidth;
                        int last = Math.max(0, itemCount - 1);
                        firstPosition = Math.max(0, Math.min(firstPosition + rows, last));
                        firstLeft = 0;
                        requestLayout();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                            int position = firstPosition + i;
                            if (choiceMode != 0) {
                                e(position);
                            }
                            performItemClick(child, position, adapter.getItemId(position));
                            break;
                        }
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
