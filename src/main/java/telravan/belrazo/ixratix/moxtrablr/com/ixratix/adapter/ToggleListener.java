/*
 * Toggles one relationship row's details between expanded and collapsed on each tap. The state is
 * stored in the adapter's expandedStates map under the relationship's user ID, so it lasts beyond
 * the row view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class ToggleListener implements View.OnClickListener {
    public final RelationshipAdapter adapter;
    public final Users.Relationship relationship;
    public final ViewHolder holder;

    public ToggleListener(RelationshipAdapter adapter, Users.Relationship relationship, ViewHolder holder) {
        this.adapter = adapter;
        this.relationship = relationship;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A missing entry counts as collapsed, so the first tap expands the row. Rows that share a
        // user ID also share one state.
        if(adapter.expandedStates.containsKey(relationship.getUser_id()) && (Boolean) adapter.expandedStates.get(relationship.getUser_id())){
            RelationshipAdapter.setDetailsExpanded(holder, false);
            adapter.expandedStates.put(relationship.getUser_id(), Boolean.FALSE);
        } else {
            RelationshipAdapter.setDetailsExpanded(holder, true);
            adapter.expandedStates.put(relationship.getUser_id(), Boolean.TRUE);
        }
    }
}
