/*
 * Callback for a tap on a header, given only its IndexPath.
 */
package com.belrazo.binder.ui.widget.uitableview.listener;

import com.belrazo.binder.internal.IndexPath;

public interface OnHeaderClickListener {
    void onHeaderClick(IndexPath indexPath);
}
