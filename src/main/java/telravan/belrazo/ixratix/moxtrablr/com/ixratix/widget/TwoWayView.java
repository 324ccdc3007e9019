package telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.CheckForLongPressRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.ClearPressedRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.FixedWidthLayoutParams;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.ListAccessibilityDelegate;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.ListDataSetObserver;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.Orientation;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.PerformItemClickRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.PressRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.RecycleBin;

/**
 * A list that lays its adapter's rows out one after the other, vertically or horizontally
 * (android:orientation, vertical when not given), and scrolls them by dragging. Rows that leave
 * the screen go to the recycle bin and come back for the adapter to rebind. A tap shows the row
 * pressed and then clicks it (OnItemClickListener); holding it long clicks it. setSelection makes
 * a row the first one shown.
 */
public class TwoWayView extends AdapterView<ListAdapter> {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ListAdapter adapter;
    public final RecycleBin recycler = new RecycleBin(this);
    private ListDataSetObserver dataSetObserver;
    private final ListAccessibilityDelegate accessibilityDelegate = new ListAccessibilityDelegate(this);

    public boolean isVertical = true;
    public int itemCount;
    public int oldItemCount;
    public boolean hasStableIds;
    public boolean dataChanged;

    /** Adapter position of the first child. */
    public int firstPosition;
    /** Offset of the first child from the start edge (0 or less). */
    private int firstOffset;

    public int selectedPosition = INVALID_POSITION;
    public long selectedRowId = INVALID_ROW_ID;
    public int nextSelectedPosition = INVALID_POSITION;
    public long nextSelectedRowId = INVALID_ROW_ID;

    public boolean needSync;
    public long syncRowId = INVALID_ROW_ID;
    public int syncPosition;
    public int syncOffset;
    public int syncMode;

    /** -1 rest, 0 down, 1 tap shown, 2 long press checked, 3 dragging. */
    public int touchMode = -1;
    public int motionPosition = INVALID_POSITION;
    public int layoutMode;
    public Drawable selector;
    public CheckForLongPressRunnable pendingCheckForLongPress;
    public Runnable touchModeReset;
    private PressRunnable pendingCheckForTap;
    private PerformItemClickRunnable performClick;

    private final int touchSlop;
    private float lastMotion;
    private float downMotion;
    private boolean inLayout;

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(false);
        if (attrs != null) {
            isVertical = attrs.getAttributeIntValue(ANDROID_NS, "orientation", 1) != 0;
        }
    }

    public void setOrientation(Orientation orientation) {
        isVertical = orientation == Orientation.VERTICAL;
        requestLayout();
    }

    // --- adapter ---

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null && dataSetObserver != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        removeAllViewsInLayout();
        adapter = newAdapter;
        firstPosition = 0;
        firstOffset = 0;
        selectedPosition = INVALID_POSITION;
        selectedRowId = INVALID_ROW_ID;
        nextSelectedPosition = INVALID_POSITION;
        nextSelectedRowId = INVALID_ROW_ID;
        int types = newAdapter != null ? Math.max(1, newAdapter.getViewTypeCount()) : 1;
        recycler.viewTypeCount = types;
        recycler.viewTypeLists = new ArrayList[types];
        for (int i = 0; i < types; i++) {
            recycler.viewTypeLists[i] = new ArrayList();
        }
        recycler.singleViewList = recycler.viewTypeLists[0];
        if (newAdapter != null) {
            itemCount = newAdapter.getCount();
            hasStableIds = newAdapter.hasStableIds();
            dataSetObserver = new ListDataSetObserver(this);
            newAdapter.registerDataSetObserver(dataSetObserver);
        } else {
            itemCount = 0;
        }
        dataChanged = true;
        requestLayout();
    }

    // --- selection ---

    @Override
    public View getSelectedView() {
        return selectedPosition >= 0 ? getChildAt(selectedPosition - firstPosition) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public long getSelectedItemId() {
        return selectedRowId;
    }

    /**
     * Selects the row at the position and shows it as the first row; -1 clears the selection.
     */
    @Override
    public void setSelection(int position) {
        if (adapter == null) {
            return;
        }
        if (position < 0 || position >= adapter.getCount()) {
            selectedPosition = INVALID_POSITION;
            selectedRowId = INVALID_ROW_ID;
        } else {
            selectedPosition = position;
            selectedRowId = adapter.getItemId(position);
            firstPosition = position;
            firstOffset = 0;
        }
        nextSelectedPosition = selectedPosition;
        nextSelectedRowId = selectedRowId;
        requestLayout();
    }

    /** Keeps the list focusable only while it has rows to focus. */
    public void checkFocus() {
        boolean empty = adapter == null || adapter.getCount() == 0;
        setFocusableInTouchMode(!empty);
        setFocusable(!empty);
    }

    @Override
    public int getPositionForView(View view) {
        View child = view;
        ViewParent parent;
        while ((parent = child.getParent()) != this) {
            if (!(parent instanceof View)) {
                return INVALID_POSITION;
            }
            child = (View) parent;
        }
        int index = indexOfChild(child);
        return index < 0 ? INVALID_POSITION : firstPosition + index;
    }

    public int pointToPosition(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return firstPosition + i;
            }
        }
        return INVALID_POSITION;
    }

    public boolean performLongPress(View child, int position, long id) {
        OnItemLongClickListener listener = getOnItemLongClickListener();
        boolean handled = listener != null && listener.onItemLongClick(this, child, position, id);
        if (handled) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        return handled;
    }

    public void positionSelector(int position, View child) {
        if (selector != null && child != null) {
            selector.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (selector != null && isPressed() && touchMode >= 0) {
            selector.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    // --- state ---

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("firstPosition", firstPosition);
        state.putInt("selectedPosition", selectedPosition);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        firstPosition = bundle.getInt("firstPosition");
        firstOffset = 0;
        selectedPosition = bundle.getInt("selectedPosition", INVALID_POSITION);
        requestLayout();
    }

    // --- recycling hooks (RecycleBin) ---

    public static int windowAttachCount(TwoWayView view) {
        return view.getWindowAttachCount();
    }

    public static int currentWindowAttachCount(TwoWayView view) {
        return view.getWindowAttachCount();
    }

    private static void dropChild(TwoWayView list, View view) {
        if (view.getParent() == list) {
            list.removeViewInLayout(view);
        }
    }

    public static void detachScrapView(TwoWayView list, View view) {
        dropChild(list, view);
    }

    public static void detachTypedScrapView(TwoWayView list, View view) {
        dropChild(list, view);
    }

    public static void detachTransientView(TwoWayView list, View view) {
        dropChild(list, view);
    }

    public static void detachExtraScrapView(TwoWayView list, View view) {
        dropChild(list, view);
    }

    private View scrapFor(int position) {
        int type = adapter.getItemViewType(position);
        if (type < 0 || recycler.viewTypeLists == null) {
            return null;
        }
        ArrayList scrap = recycler.viewTypeCount == 1 ? recycler.singleViewList : recycler.viewTypeLists[type];
        return scrap.isEmpty() ? null : (View) scrap.remove(scrap.size() - 1);
    }

    private View obtainView(int position) {
        View view = adapter.getView(position, scrapFor(position), this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FixedWidthLayoutParams params;
        if (lp instanceof FixedWidthLayoutParams) {
            params = (FixedWidthLayoutParams) lp;
        } else if (lp != null) {
            params = new FixedWidthLayoutParams(lp);
        } else {
            params = isVertical ? new FixedWidthLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new FixedWidthLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        params.viewType = adapter.getItemViewType(position);
        view.setLayoutParams(params);
        ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate);
        return view;
    }

    private int crossSpec(int size, int spec) {
        int mode = MeasureSpec.getMode(spec);
        int available = Math.max(0, MeasureSpec.getSize(spec));
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
    }

    private void measureRow(View child, int width, int height) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (isVertical) {
            int w = crossSpec(lp.width, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
            int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified;
            child.measure(w, h);
        } else {
            int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified;
            int h = crossSpec(lp.height, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.measure(w, h);
        }
    }

    private int rowSize(View child) {
        return isVertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean crossWrap = isVertical ? MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                : MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        if (crossWrap && adapter != null && adapter.getCount() > 0) {
            // Without an exact cross size the list is as thick as its first row.
            View row = obtainView(Math.min(Math.max(firstPosition, 0), adapter.getCount() - 1));
            measureRow(row, width, height);
            if (isVertical) {
                width = resolveSize(row.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            } else {
                height = resolveSize(row.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            }
            recycler.addScrapView(firstPosition, row);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        inLayout = true;
        layoutChildren();
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    /**
     * Puts every row back in the recycle bin and lays the rows out again from the first position,
     * filling the space the list has.
     */
    public void layoutChildren() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycler.addScrapView(firstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null) {
            itemCount = 0;
            return;
        }
        itemCount = adapter.getCount();
        dataChanged = false;
        needSync = false;
        if (itemCount == 0) {
            firstPosition = 0;
            firstOffset = 0;
            return;
        }
        if (firstPosition >= itemCount) {
            firstPosition = itemCount - 1;
            firstOffset = 0;
        }
        if (firstPosition < 0) {
            firstPosition = 0;
        }
        int end = isVertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        int start = isVertical ? getPaddingTop() : getPaddingLeft();
        int filled = fill(start, end);
        if (filled < end && (firstPosition > 0 || firstOffset < 0)) {
            // The rows end before the list does: move them toward the end, bringing earlier rows in.
            int gap = end - filled;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                recycler.addScrapView(firstPosition + i, getChildAt(i));
            }
            removeAllViewsInLayout();
            firstOffset += gap;
            normalizeStart();
            if (firstPosition == 0 && firstOffset > 0) {
                firstOffset = 0;
            }
            fill(start, end);
        }
        invalidate();
    }

    /** Brings earlier rows in while the first row starts after the start edge. */
    private void normalizeStart() {
        while (firstOffset > 0 && firstPosition > 0) {
            firstPosition--;
            View row = obtainView(firstPosition);
            measureRow(row, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
            firstOffset -= rowSize(row);
            recycler.addScrapView(firstPosition, row);
        }
    }

    private int fill(int start, int end) {
        int position = firstPosition;
        int edge = start + firstOffset;
        int crossStart = isVertical ? getPaddingLeft() : getPaddingTop();
        while (position < itemCount && edge < end) {
            View row = obtainView(position);
            addViewInLayout(row, -1, row.getLayoutParams(), true);
            measureRow(row, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
            int size = rowSize(row);
            if (isVertical) {
                row.layout(crossStart, edge, crossStart + row.getMeasuredWidth(), edge + size);
            } else {
                row.layout(edge, crossStart, edge + size, crossStart + row.getMeasuredHeight());
            }
            row.setSelected(position == selectedPosition);
            edge += size;
            position++;
        }
        return edge;
    }

    private void scrollRowsBy(int delta) {
        if (delta == 0 || getChildCount() == 0) {
            return;
        }
        firstOffset += delta;
        // Rows that scrolled past the start edge leave for the bin.
        while (getChildCount() > 0 && firstPosition < itemCount - 1) {
            View first = getChildAt(0);
            int size = rowSize(first);
            if (firstOffset + size > 0) {
                break;
            }
            firstOffset += size;
            firstPosition++;
            recycler.addScrapView(firstPosition - 1, first);
            removeViewInLayout(first);
        }
        normalizeStart();
        if (firstPosition == 0 && firstOffset > 0) {
            firstOffset = 0;
        }
        layoutChildren();
    }

    // --- touch ---

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float pos = isVertical ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotion = pos;
                downMotion = pos;
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(pos - downMotion) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        float pos = isVertical ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastMotion = pos;
                downMotion = pos;
                motionPosition = pointToPosition(ev.getX(), ev.getY());
                touchMode = 0;
                layoutMode = 0;
                if (pendingCheckForTap == null) {
                    pendingCheckForTap = new PressRunnable(this);
                }
                postDelayed(pendingCheckForTap, ViewConfiguration.getTapTimeout());
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode != 3 && Math.abs(pos - downMotion) > touchSlop) {
                    cancelPress();
                    touchMode = 3;
                }
                if (touchMode == 3) {
                    scrollRowsBy((int) (pos - lastMotion));
                    lastMotion = pos;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (touchMode >= 0 && touchMode <= 2 && motionPosition != INVALID_POSITION) {
                    final View child = getChildAt(motionPosition - firstPosition);
                    if (child != null && !child.hasFocusable()) {
                        if (performClick == null) {
                            performClick = new PerformItemClickRunnable(this);
                        }
                        performClick.position = motionPosition;
                        performClick.rememberWindowAttachCount();
                        removeCallbacks(pendingCheckForTap);
                        if (pendingCheckForLongPress != null) {
                            removeCallbacks(pendingCheckForLongPress);
                        }
                        setPressed(true);
                        child.setPressed(true);
                        positionSelector(motionPosition, child);
                        touchModeReset = new ClearPressedRunnable(this, child, performClick);
                        postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
                        return true;
                    }
                }
                cancelPress();
                touchMode = -1;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                touchMode = -1;
                return true;
            default:
                return true;
        }
    }

    private void cancelPress() {
        if (pendingCheckForTap != null) {
            removeCallbacks(pendingCheckForTap);
        }
        if (pendingCheckForLongPress != null) {
            removeCallbacks(pendingCheckForLongPress);
        }
        setPressed(false);
        View child = getChildAt(motionPosition - firstPosition);
        if (child != null) {
            child.setPressed(false);
        }
    }
}
