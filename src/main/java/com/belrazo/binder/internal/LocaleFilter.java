package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filter for a CountryCodeAdapter. Android runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
public final class LocaleFilter extends Filter {
    public final CountryCodeAdapter adapter;

    public LocaleFilter(CountryCodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // The snapshot of adapter.mObjects is taken only once, on the first filtering pass. Later
        // passes reuse it.
        if (adapter.mOriginalValues == null) {
            synchronized (adapter.mLock) {
                adapter.mOriginalValues = new ArrayList(adapter.mObjects);
            }
        }
        // A null or empty constraint returns a copy of every entry in mOriginalValues.
        if (TextUtils.isEmpty(constraint)) {
            ArrayList<Locale> items;
            synchronized (adapter.mLock) {
                items = new ArrayList<>(adapter.mOriginalValues);
            }
            filterResults.values = items;
            filterResults.count = items.size();
        } else {
            ArrayList<Locale> items;
            // Copying under mLock lets the loop below walk a private list.
            synchronized (adapter.mLock) {
                items = new ArrayList<>(adapter.mOriginalValues);
            }
            int count = items.size();
            ArrayList<Locale> newValues = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Locale value = items.get(i);
                // Inclusion is decided by adapter.isMatched alone.
                if (adapter.isMatched(value)) {
                    newValues.add(value);
                }
            }
            filterResults.values = newValues;
            filterResults.count = newValues.size();

        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mObjects = (List<Locale>) results.values;
        // With zero results the data set is invalidated rather than reported as changed.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
