package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import com.belrazo.binder.model.entity.AbsTodo;

public final class TodoFilter extends Filter {
    public final TaskListAdapter adapter;

    public TodoFilter(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(final CharSequence filter) {
        final Filter.FilterResults results = new Filter.FilterResults();
        // Matches are collected into a new list here; filteredItems is only replaced on the UI
        // thread in publishResults.
        synchronized (this.adapter.filteredItems) {
            final List<AbsTodo> matches = new ArrayList<>();
            int i = 0;
            while (true) {
                int size = this.adapter.allItems.size();
                FeedListAdapter feedListAdapter = this.adapter;
                if (i < size) {
                    AbsTodo todo = (AbsTodo) feedListAdapter.allItems.get(i);
                    String str = filter.toString();
                    String name = todo.getName();
                    if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(str.toLowerCase())) {
                        matches.add(todo);
                    }
                    i++;
                } else {
                    results.count = matches.size();
                    results.values = matches;
                    return results;
                }
            }
        }
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults results) {
        // The results replace filteredItems here, on the UI thread; the adapter reads filteredItems directly.
        if (results != null && results.values != null) {
            synchronized (this.adapter.filteredItems) {
                this.adapter.filteredItems.clear();
                this.adapter.filteredItems.addAll((List<AbsTodo>) results.values);
            }
        }
        // The adapter is notified even when no results were published, so it redraws with its
        // current filteredItems.
        this.adapter.notifyDataSetChanged();
    }
}
