package com.belrazo.binder.ui.widget.uitableview.adapter;

import android.view.View;

import com.belrazo.binder.internal.IndexPath;

/**
 * Callbacks for accessory taps on a table cell at an IndexPath; the long-click variant returns a
 * boolean result.
 */
public interface UITableViewInternalAccessoryListener {
    void onCellAccessoryClick(View view, IndexPath indexPath);

    boolean onCellAccessoryLongClick(View view, IndexPath indexPath);
}
