/*
 * Filters the checklist templates shown by ChecklistAdapter, working on copies of the adapter's
 * lists taken under adapter.lock. On the first run it copies the current items into selectedItems,
 * which then serves as the unfiltered source for every later pass. With an empty constraint every
 * entry in that source passes. Otherwise entries are kept by a case-insensitive name-prefix match
 * against adapter.keyword, and the constraint itself only picks the branch. publishResults swaps
 * the result list into adapter.items and notifies observers.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Filter;

import com.belrazo.binder.model.entity.ChecklistTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ChecklistTemplateFilter extends Filter {

    public final ChecklistAdapter adapter;

    public ChecklistTemplateFilter(ChecklistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return super.convertResultToString(resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The full list is copied only once. Later passes read selectedItems, so items can shrink
        // to a filtered subset without losing any entries.
        if (adapter.selectedItems == null) {
            synchronized (adapter.lock) {
                adapter.selectedItems = new ArrayList<ChecklistTemplate>(adapter.items);
            }
        }
        if (constraint == null || constraint.length() == 0) {
            synchronized (adapter.lock) {
                ArrayList<ChecklistTemplate> list = new ArrayList<ChecklistTemplate>(
                        adapter.selectedItems);
                results.values = list;
                results.count = list.size();
            }
        } else {
            ArrayList<ChecklistTemplate> allValues;
            // The list is copied under the lock and then scanned outside it, so the lock is held
            // only for the copy and not during matching.
            synchronized (adapter.lock) {
                allValues = new ArrayList<ChecklistTemplate>(adapter.selectedItems);
            }
            final int count = allValues.size();
            final ArrayList<ChecklistTemplate> newValues = new ArrayList<ChecklistTemplate>();

            for (int i = 0; i < count; i++) {
                final ChecklistTemplate value = allValues.get(i);
                value.toString();
                // Matches by name prefix against the adapter's keyword, ignoring case
                final boolean match;
                if (TextUtils.isEmpty(adapter.keyword)) {
                    match = true;
                } else if (TextUtils.isEmpty(value.toString())) {
                    match = false;
                } else {
                    String name = value.getName().toString();
                    // Lowercasing in Locale.ENGLISH makes the comparison independent of the device
                    // locale. For example, keyword "ab" keeps "ABC list" but drops "Cab".
                    Locale locale = Locale.ENGLISH;
                    match = name.toLowerCase(locale).startsWith(adapter.keyword.toString().toLowerCase(locale));
                }
                if (match) {
                    newValues.add(value);
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Both branches of performFiltering store an ArrayList of templates, which is what makes
        // this cast hold.
        adapter.items = (List<ChecklistTemplate>) results.values;
        adapter.notifyDataSetChanged();
    }

}
