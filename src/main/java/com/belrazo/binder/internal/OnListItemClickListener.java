package com.belrazo.binder.internal;

import android.view.View;

/**
 * Receives item clicks with the adapter position and row id.
 */
public interface OnListItemClickListener {
    void onItemClick(ListViewStateHelper parent, View view, int position, long id);
}
