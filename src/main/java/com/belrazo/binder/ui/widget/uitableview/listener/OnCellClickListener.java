/*
 * Callback for a tap on a table cell, given its view and IndexPath.
 */
package com.belrazo.binder.ui.widget.uitableview.listener;

import android.view.View;

import com.belrazo.binder.internal.IndexPath;

public interface OnCellClickListener {
    void onCellClick(View view, IndexPath indexPath);
}
