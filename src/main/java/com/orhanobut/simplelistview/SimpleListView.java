package com.orhanobut.simplelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import listview.ItemClickListener;
import listview.OnItemClickListener;

/**
 * A list that lays all of its adapter's rows out at once, one under the other, for use inside a
 * scrolling parent: each row is taken from the adapter, given a click listener that reports the
 * row's item, and separated from the next by the divider layout, if one is set. The rows are
 * built again whenever the adapter reports a change.
 */
public class SimpleListView extends LinearLayout {
    /** The adapter the rows come from (read by ItemClickListener). */
    public Adapter a;
    /** Told of a click on a row (read by ItemClickListener). */
    public OnItemClickListener g;
    private int dividerLayout;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (a != null) {
            a.unregisterDataSetObserver(observer);
        }
        a = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    public void setDividerView(int layoutId) {
        dividerLayout = layoutId;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        g = listener;
    }

    private void refresh() {
        removeAllViews();
        if (a == null) {
            return;
        }
        int count = a.getCount();
        for (int i = 0; i < count; i++) {
            View row = a.getView(i, null, this);
            row.setOnClickListener(new ItemClickListener(this, i, row));
            addView(row);
            if (dividerLayout != 0 && i < count - 1) {
                addView(LayoutInflater.from(getContext()).inflate(dividerLayout, this, false));
            }
        }
    }
}
