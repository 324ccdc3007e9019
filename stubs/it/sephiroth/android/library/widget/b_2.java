/*
 * Stand-in for the horizontal list view library's base class (AbsHListView, minified b_2), which no
 * served artifact carries. It keeps the adapter and the item counts, the selection and the state to
 * restore after a data change (kept in step by the app's AdapterDataObserver), and the choice mode;
 * laying out the rows is left to HListView.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.belrazo.binder.internal.AdapterDataObserver;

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
