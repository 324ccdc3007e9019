/*
 * Array adapter whose count and items come from its own items list, not from the ArrayAdapter
 * storage. Filtering uses a new PlaceAutocompleteFilter made on each getFilter call.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

public abstract class SuggestionAdapter extends ArrayAdapter implements Filterable {
    public ArrayList items;

    public SuggestionAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        // items starts null, so it has to be set before the count is asked for.
        return this.items.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        return new PlaceAutocompleteFilter(this);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int position) {
        // Each element is cast to AutocompleteItem, so the list has to hold only those.
        return (AutocompleteItem) this.items.get(position);
    }
}
