/*
 * Callback for a tap on a cell's accessory, given the view and IndexPath.
 */
package com.belrazo.binder.ui.widget.uitableview.listener;

import android.view.View;

import com.belrazo.binder.internal.IndexPath;

public interface OnCellAccessoryClickListener {
    void onCellAccessoryClick(View view, IndexPath indexPath);
}
