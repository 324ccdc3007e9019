package com.belrazo.binder.internal;

import android.view.View;


/**
 * Click listener for one child row in a sectioned list. Its constructor stores the adapter, item
 * and group and child positions that were current when the row was bound. Clicks forward those
 * stored values to the adapter's sectionHandler.
 */
public final class GroupChildClickListener implements View.OnClickListener {
    public final SectionedRecyclerAdapter adapter;
    public final ChildItem item;
    public final int groupPosition;
    public final int childPosition;

    public GroupChildClickListener(SectionedRecyclerAdapter adapter, ChildItem item, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.item = item;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        ParticipantListFragment listener = adapter.sectionHandler;
        // Clicks are ignored while the adapter has no section handler attached.
        if (listener != null) {
            listener.onChildClick(adapter, item, groupPosition, childPosition, v);
        }
    }
}
