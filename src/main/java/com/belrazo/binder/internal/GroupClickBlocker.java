/*
 * Returns true for every group click, marking it as handled so the expandable list never expands
 * or collapses a group on tap.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
