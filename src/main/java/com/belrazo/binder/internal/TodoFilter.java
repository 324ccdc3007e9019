package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Filter;

import com.belrazo.binder.model.entity.AbsTodo;

public final class TodoFilter extends Filter {
    public final TaskListAdapter adapter;

    public TodoFilter(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(final CharSequence filter) {
        final Filter.FilterResults results = new Filter.FilterResults();
        // filteredItems is cleared and refilled under its own lock. results.values is that same
        // list, not a copy.
        synchronized (this.adapter.filteredItems) {
            this.adapter.filteredItems.clear();
            int i = 0;
            while (true) {
                int size = this.adapter.allItems.size();
                FeedListAdapter feedListAdapter = this.adapter;
                if (i < size) {
                    AbsTodo todo = (AbsTodo) feedListAdapter.allItems.get(i);
                    String str = filter.toString();
                    String name = todo.getName();
                    if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(str.toLowerCase())) {
                        this.adapter.filteredItems.add(todo);
                    }
                    i++;
                } else {
                    results.count = feedListAdapter.filteredItems.size();
                    results.values = this.adapter.filteredItems;
                    return results;
                }
            }
        }
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults results) {
        // The results are ignored here; the adapter reads filteredItems directly.
        this.adapter.notifyDataSetChanged();
    }
}
