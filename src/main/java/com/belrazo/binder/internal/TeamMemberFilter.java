/*
 * Filters a TeamMemberAdapter's members, with performFiltering running on a worker thread and
 * publishResults on the UI thread, as android.widget.Filter arranges. The first filtering saves a
 * copy of mObjects as mOriginalValues, so later filters start from that saved full list rather
 * than from an earlier result. Every read of that list is copied under the adapter's lock, and
 * publishResults installs the result as the adapter's displayed list.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Filter;

import com.belrazo.binder.model.entity.TeamMember;

import java.util.ArrayList;
import java.util.List;

public final class TeamMemberFilter extends Filter {
    public final TeamMemberAdapter adapter;

    public TeamMemberFilter(TeamMemberAdapter teamMemberAdapter) {
        this.adapter = teamMemberAdapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (this.adapter.mOriginalValues == null) {
            synchronized (this.adapter.mLock) {
                this.adapter.mOriginalValues = new ArrayList(this.adapter.mObjects);
            }
        }
        // An empty or null constraint returns a copy of the whole original list, which undoes any
        // earlier filter.
        if (TextUtils.isEmpty(constraint)) {
            ArrayList<TeamMember> arrayList;
            synchronized (this.adapter.mLock) {
                arrayList = new ArrayList<TeamMember>(this.adapter.mOriginalValues);
            }
            filterResults.values = arrayList;
            filterResults.count = arrayList.size();
            return filterResults;
        }
        String string = constraint.toString().toLowerCase();
        ArrayList<TeamMember> snapshot = null;
        // Copying under the lock lets the loop below run without holding the lock while the
        // adapter may change its lists.
        synchronized (this.adapter.mLock) {
            snapshot = new ArrayList<>(this.adapter.mOriginalValues);
        }
        int n = snapshot.size();

        ArrayList<TeamMember> matches = new ArrayList<TeamMember>();
        for (int i = 0; i < n; ++i) {
            TeamMember teamMember = snapshot.get(i);
            // Whether a member is kept is decided by the adapter's isMatched, applied to each
            // member of the snapshot in order.
            if (!this.adapter.isMatched(teamMember)) continue;
            matches.add(teamMember);
        }
        filterResults.values = matches;
        filterResults.count = matches.size();
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.mObjects = (List)filterResults.values;
        // A non-empty result refreshes the list; an empty one (count 0) invalidates the adapter's
        // data set instead.
        if (filterResults.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }

}
