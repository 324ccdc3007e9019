/*
 * Filters the items of a FilterableArrayAdapter and hands the result back to that adapter. The
 * first filtering call snapshots the adapter's current mObjects into mOriginalValues, so every
 * later filter starts from that full list rather than from an already filtered one. Each pass
 * copies the snapshot under the adapter's mLock and keeps either all items (empty prefix) or those
 * the adapter's isMatched accepts. publishResults then replaces the adapter's mObjects with the
 * result and notifies its observers.
 */
package com.belrazo.binder.ui.base;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public final class FilterableArrayAdapterFilter extends Filter {

    public final FilterableArrayAdapter adapter;

    public FilterableArrayAdapterFilter(FilterableArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return adapter.convertResultToString(resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence prefix) {
        FilterResults result = new FilterResults();

        // The snapshot is taken only once, while mOriginalValues is still null.
        if (adapter.mOriginalValues == null) {
            synchronized (adapter.mLock) {
                adapter.mOriginalValues = new ArrayList<>(adapter.mObjects);
            }
        }

        if (prefix == null || prefix.length() == 0) {
            ArrayList<Object> list;
            synchronized (adapter.mLock) {
                list = new ArrayList<>(adapter.mOriginalValues);
            }
            result.values = list;
            result.count = list.size();
        } else {
            ArrayList<Object> values;
            synchronized (adapter.mLock) {
                // Copying under the lock lets the matching loop run without holding mLock.
                values = new ArrayList<>(adapter.mOriginalValues);
            }

            final int count = values.size();
            final ArrayList<Object> newValues = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                final Object value = values.get(i);
                value.toString();

                // isMatched is given only the item, not the prefix.
                if (adapter.isMatched(value)) {
                    newValues.add(value);
                }
            }

            result.values = newValues;
            result.count = newValues.size();
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        //noinspection unchecked
        adapter.mObjects = (List<Object>) results.values;
        // An empty result invalidates the data set; any other count reports a plain change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
