package com.belrazo.binder.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListAdapter;

import com.mobeta.android.dslv.DragSortItemView;
import com.mobeta.android.dslv.DragSortItemViewCheckable;
import com.mobeta.android.dslv.DragSortListView;

import app.wrapper.LibraryMembers;

/**
 * Wraps every row of the given adapter in the library's DragSortItemView (the list's adjustItem sets
 * its gravity) so the drag-sort list can adjust it; all
 * other queries go straight to the wrapped adapter. The list is the served library's: its private
 * adjustItem is called by name.
 */
public final class DragSortAdapterWrapper extends BaseAdapter {

    public final ListAdapter adapter;

    public final DragSortListView listView;

    public DragSortAdapterWrapper(final DragSortListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetForwarder(this));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A recycled view must be a container built here, and its first child is offered back to
        // the wrapped adapter for reuse.
        if (convertView != null) {
            DragSortItemView item = (DragSortItemView) convertView;
            View oldChild = item.getChildAt(0);
            View newChild = adapter.getView(position, oldChild, listView);
            // The container is kept, and its child is replaced only when the wrapped adapter
            // returns a different view.
            if (newChild != oldChild) {
                if (oldChild != null) {
                    item.removeViewAt(0);
                }
                item.addView(newChild);
            }
            v = item;
        } else {
            DragSortItemView item;
            View child = adapter.getView(position, null, listView);
            // Checkable children get a DragSortItemViewCheckable and all others a plain
            // DragSortItemView; the choice is fixed when the container is first built.
            if (child instanceof Checkable) {
                item = new DragSortItemViewCheckable(listView.getContext());
            } else {
                item = new DragSortItemView(listView.getContext());
            }
            item.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            item.addView(child);
            v = item;
        }

        // adjustItem takes a list position, so the header count is added: with 2 headers, adapter
        // position 3 becomes list position 5.
        LibraryMembers.call(DragSortListView.class, listView, "adjustItem",
                new Class<?>[] {int.class, View.class, boolean.class}, listView.getHeaderViewsCount() + position, v, true);

        return v;
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
