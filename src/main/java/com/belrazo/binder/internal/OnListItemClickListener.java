/*
 * Restates AdapterView's item-click method so implementers get the parent, view, position and row
 * ID.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

public interface OnListItemClickListener extends AdapterView.OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
