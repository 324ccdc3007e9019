/*
 * Filter for a binder selection adapter that works directly on the adapter's lists. Filter runs
 * performFiltering on a worker thread, so reads of mOriginalValues happen under the adapter's
 * lock. It keeps the entries the adapter's isMatched accepts. publishResults runs on the main
 * thread, puts the result into mObjects and notifies the adapter.
 */
package com.belrazo.binder.internal;

import android.widget.Filter;

import com.belrazo.binder.model.entity.UserBinder;

import java.util.ArrayList;
import java.util.List;

public final class UserBinderFilter extends Filter {
    public final SelectBinderAdapter owner;

    public UserBinderFilter(SelectBinderAdapter selectBinderAdapter) {
        this.owner = selectBinderAdapter;
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        // The full list is captured once, on the first filter call, from mObjects; later calls
        // start from that capture, so widening a query can bring entries back.
        if (this.owner.mOriginalValues == null) {
            synchronized (this.owner.mLock) {
                this.owner.mOriginalValues = new ArrayList(this.owner.mObjects);
            }
        }
        // A null or empty query yields a copy of the whole original list.
        if (constraint == null || constraint.length() == 0) {
            ArrayList list;
            synchronized (this.owner.mLock) {
                list = new ArrayList(this.owner.mOriginalValues);
            }
            results.values = list;
            results.count = list.size();
        } else {
            constraint.toString().toLowerCase();
            ArrayList snapshot;
            synchronized (this.owner.mLock) {
                // A snapshot is copied under the lock so the loop below runs without holding it.
                snapshot = new ArrayList(this.owner.mOriginalValues);
            }
            ArrayList matches = new ArrayList();
            int size = snapshot.size();
            for (int i = 0; i < size; i++) {
                UserBinder userBinder = (UserBinder) snapshot.get(i);
                // The constraint is not passed in, so isMatched decides from the binder and the
                // adapter's own state.
                if (this.owner.isMatched(userBinder)) {
                    matches.add(userBinder);
                }
            }
            results.values = matches;
            results.count = matches.size();
        }
        return results;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        this.owner.mObjects = (List) results.values;
        // A count of zero invalidates instead: a query matching nothing sets an empty mObjects and
        // calls notifyDataSetInvalidated.
        if (results.count > 0) {
            this.owner.notifyDataSetChanged();
        } else {
            this.owner.notifyDataSetInvalidated();
        }
    }
}
