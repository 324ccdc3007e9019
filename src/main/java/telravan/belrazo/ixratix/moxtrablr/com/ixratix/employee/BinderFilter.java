package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.widget.Filter;

import com.belrazo.binder.model.entity.UserBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for a BinderSelectAdapter. Whether a binder is kept is decided by adapter.isMatched. The
 * prefix only separates the no-filter case from the filtered case.
 */
public final class BinderFilter extends Filter {
    public final BinderSelectAdapter adapter;

    public BinderFilter(BinderSelectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence prefix) {
        // Initiate our results object
        FilterResults results = new FilterResults();

        // If the original values are not saved yet, copy the current objects
        if (this.adapter.getOriginalValues() == null) {
            // The full list is saved once, on the first filter. Later passes therefore always
            // start from the unfiltered data and not from the previous result.
            synchronized (this.adapter.mLock) {
                final ArrayList<UserBinder> list = new ArrayList<>(this.adapter.mObjects);
                this.adapter.mOriginalValues = list;
            }
        }

        // No prefix is sent to filter by so we're going to send back the original array
        if (prefix == null || prefix.length() == 0) {
            final ArrayList<UserBinder> list;
            // performFiltering runs on a worker thread while the adapter may change its lists on
            // the UI thread, so each source is copied under its lock before use.
            synchronized (this.adapter.mLock) {
                list = new ArrayList<>(this.adapter.mOriginalValues);
            }
            results.values = list;
            results.count = list.size();
        } else {
            String prefixString = prefix.toString().toLowerCase();
            // Local list to hold the filtered results
            final ArrayList<UserBinder> filteredItems = new ArrayList<>();
            // Copy the original values under the lock
            final ArrayList<UserBinder> sourceBinders;
            synchronized (this.adapter.mLock) {
                sourceBinders = new ArrayList<>(this.adapter.mOriginalValues);
            }

            // Let's loop through the list and only add the matched items
            for (int i = 0, l = sourceBinders.size(); i < l; i++) {
                UserBinder binder = sourceBinders.get(i);
                if (adapter.isMatched(binder)) {
                    filteredItems.add(binder);
                }
            }
            // Set and return
            results.values = filteredItems;
            results.count = filteredItems.size();
        }
        return results;
    }

    @Override
    public final void publishResults(final CharSequence constraint, final Filter.FilterResults results) {
        // Runs on the UI thread. An empty result invalidates the data set; a non-empty result only
        // notifies a change.
        this.adapter.mObjects = (List<UserBinder>) results.values;
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
