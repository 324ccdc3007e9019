/*
 * Filters a signee adapter's originalItems by query text, using android's Filter, which runs
 * performFiltering off the main thread and then publishResults. Team and org members count as a
 * match when any non-null member of their team matches. Every other user is matched directly,
 * using ChooseSignerFragment.matchesQuery for both. publishResults then swaps the result into
 * adapter.items and notifies the adapter.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.widget.Filter;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MemberFilter extends Filter {
    public final SigneeSelectAdapter adapter;

    public MemberFilter(SigneeSelectAdapter adapter) {
        this.adapter = adapter;
    }

    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList items;
        // An empty or null query returns the originalItems list object itself, so adapter.items
        // and originalItems then refer to one list.
        if (TextUtils.isEmpty(constraint)) {
            items = adapter.originalItems;
        } else {
            items = new ArrayList();
            Iterator iterator = adapter.originalItems.iterator();
            while (iterator.hasNext()) {
                UserObject user = (UserObject) iterator.next();
                boolean isTeamMemberMatched = false;
                // Teams and orgs match when any of their members matches.
                if ((user instanceof BinderMember) &&
                        ((((BinderMember) user).isTeam()) || (((BinderMember) user).isOrg()))) {
                    // A team or org entry whose team is null, or whose member list is null, never
                    // matches; the entry itself is not tested against the query.
                    UserTeam team = ((BinderMember) user).getTeam();
                    if (team != null) {
                        List members = team.getMembers();
                        if (members != null) {
                            Iterator iterator2 = members.iterator();
                            while (iterator2.hasNext()) {
                                TeamMember teamMember = (TeamMember) iterator2.next();
                                if (teamMember == null ){
                                    continue;
                                }
                                // The scan stops at the first matching member, so a team is added
                                // at most once.
                                if (ChooseSignerFragment.matchesQuery(teamMember, constraint.toString())) {
                                    isTeamMemberMatched = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        isTeamMemberMatched = false;
                    }
                    if (isTeamMemberMatched) {
                        items.add(user);
                    }
                } else {
                    if (ChooseSignerFragment.matchesQuery(user, constraint.toString())) {
                        items.add(user);
                    }
                }
            }
        }
        results.values = items;
        results.count = items.size();
        return results;
    }

    public final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List) results.values;
        // Zero results invalidate the adapter instead of reporting a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
