/*
 * Stand-in for the horizontal list view library's base class (AbsHListView, minified b_2), which no
 * served artifact carries. It keeps the adapter and the item counts, the selection and the state to
 * restore after a data change (kept in step by the app's AdapterDataObserver), and the choice mode;
 * laying out the rows is left to HListView. The press and fling state the app's press, long-press,
 * fling and scrolling-cache runnables read and set is kept under the names they use (a0, d0, G, L,
 * q0, V, W; E0, g0, A0, B0, G0, H0, I0, z; the multi-choice action mode and check states B, D, E, F
 * its multi-choice wrapper clears), with the long press, selection notice, selector placing,
 * row removal, over-scroll and content-fit checks they call.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.HapticFeedbackConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.belrazo.binder.internal.AdapterDataObserver;
import com.belrazo.binder.internal.DrawingCacheClearTask;
import com.belrazo.binder.internal.HorizontalScrollHelper;
import com.belrazo.binder.internal.PendingPressRunnable;

public abstract class b_2 extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public AdapterDataObserver dataObserver;
    public boolean dataChanged;
    public int oldItemCount;
    public int itemCount;
    public int selectedPosition = -1;
    public long selectedRowId = Long.MIN_VALUE;
    public int syncPosition = -1;
    public long syncRowId = Long.MIN_VALUE;
    public boolean needSync;
    /** Adapter position of the first child on screen. */
    public int firstPosition;
    /** 0 none, 1 single, 2 multiple (as ListView's choice modes). */
    public int choiceMode;
    public int checkedPosition = -1;
    /** Adapter position of the row the press is on. */
    public int a0;
    /** Touch mode: -1 at rest, 0 down, 1 tap seen, 2 done waiting (long press not taken). */
    public int d0 = -1;
    /** Layout mode; 0 is the normal layout. */
    public int G;
    /** The selector drawn behind the pressed row. */
    public Drawable L;
    /** The long-press check waiting to run. */
    public PendingPressRunnable q0;
    /** Whether the scrolling cache was started, and whether it is in use. */
    public boolean V;
    public boolean W;
    /** The pointer a drag follows (-1 none) and the tracker of its velocity. */
    public int E0 = -1;
    public VelocityTracker g0;
    /** Smallest fling speed, largest fling speed and the over-fling distance, in pixels. */
    public int A0;
    public int B0;
    public int G0;
    /** The glows at the left and right edges. */
    public EdgeEffect H0;
    public EdgeEffect I0;
    /** The multi-choice action mode, the checked count, the checked positions and checked row ids. */
    public ActionMode B;
    public int D;
    public SparseArrayCompat<Boolean> E;
    public LongSparseArray<Integer> F;
    /** Posts the fling's frames (on the next animation frame). */
    public HorizontalScrollHelper z;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public b_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null && dataObserver != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        oldItemCount = itemCount;
        itemCount = newAdapter != null ? newAdapter.getCount() : 0;
        firstPosition = 0;
        checkedPosition = -1;
        selectedPosition = -1;
        selectedRowId = Long.MIN_VALUE;
        needSync = false;
        dataChanged = true;
        if (newAdapter != null) {
            dataObserver = new AdapterDataObserver(this);
            newAdapter.registerDataSetObserver(dataObserver);
        }
        requestLayout();
    }

    /** Remembers the first shown row, so the next layout after a data change starts from it. */
    public void d() {
        if (getChildCount() > 0 && adapter != null) {
            needSync = true;
            syncPosition = firstPosition;
            syncRowId = firstPosition < adapter.getCount() ? adapter.getItemId(firstPosition) : Long.MIN_VALUE;
        }
    }

    /** The window attach count, remembered by a posted check to see the list is still attached the same way. */
    public static int e(b_2 view) {
        return view.getWindowAttachCount();
    }

    /** Stops drawing the rows from their drawing caches (the scrolling cache is cleared). */
    public static void c(b_2 view) {
        view.setChildrenDrawnWithCacheEnabled(false);
    }

    /** Turns the rows' drawing caches off. */
    public static void d(b_2 view) {
        view.setChildrenDrawingCacheEnabled(false);
    }

    /** Removes a row the recycle bin let go of, without a new layout. */
    public static void a(b_2 view, View row) {
        view.removeDetachedView(row, false);
    }

    /** Clears the scrolling cache once the rows are drawn again. */
    public static void a(b_2 view) {
        view.post(new DrawingCacheClearTask(view));
    }

    /** Scrolls by deltaX past the edges, at most the over-fling distance; true when clamped. */
    public static boolean b(b_2 view, int deltaX, int scrollX, int overflingDistance) {
        return view.overScrollBy(deltaX, 0, scrollX, 0, 0, 0, overflingDistance, 0, false);
    }

    /** Scrolling has come to rest; the stand-in keeps no scroll listeners to tell. */
    public void e() {
    }

    /** Whether every row is shown within the padding, so there is nothing to scroll. */
    public boolean f() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return true;
        }
        return childCount == itemCount && getChildAt(0).getLeft() >= getPaddingLeft()
                && getChildAt(childCount - 1).getRight() <= getWidth() - getPaddingRight();
    }

    /**
     * Moves the rows incrementalDelta pixels (positive: right); true when the list is already at
     * that edge and a move was asked for.
     */
    public abstract boolean b(int delta, int incrementalDelta);

    /** A long press on the row at position: the long-click listener's answer (a handled one is felt). */
    public boolean c(int position) {
        View child = getChildAt(position - firstPosition);
        OnItemLongClickListener listener = getOnItemLongClickListener();
        boolean handled = listener != null && child != null && adapter != null
                && listener.onItemLongClick(this, child, position, adapter.getItemId(position));
        if (handled) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        return handled;
    }

    /** Tells the item-selected listener of the selected row, or that none is selected. */
    public void c() {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener == null) {
            return;
        }
        if (selectedPosition >= 0 && adapter != null) {
            listener.onItemSelected(this, getSelectedView(), selectedPosition, adapter.getItemId(selectedPosition));
        } else {
            listener.onNothingSelected(this);
        }
    }

    /** Places the selector over the given row. */
    public void a(View row, int position) {
        if (L != null) {
            L.setBounds(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
            invalidate();
        }
    }

    /** Builds the rows for the current adapter and scroll place. */
    public abstract void layoutChildren();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren();
    }

    public void setChoiceMode(int mode) {
        choiceMode = mode;
        if (mode == 0) {
            checkedPosition = -1;
        }
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    public int getCheckedItemCount() {
        return choiceMode != 0 && checkedPosition >= 0 ? 1 : 0;
    }

    public int getCheckedItemPosition() {
        return choiceMode != 0 ? checkedPosition : -1;
    }

    @Override
    public View getSelectedView() {
        int index = selectedPosition - firstPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("first", firstPosition);
        state.putInt("checked", checkedPosition);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        needSync = true;
        syncPosition = bundle.getInt("first");
        checkedPosition = bundle.getInt("checked", -1);
        requestLayout();
    }
}
