/*
 * Callback for a long press on a header at an IndexPath, returning a boolean.
 */
package com.belrazo.binder.ui.widget.uitableview.listener;

import com.belrazo.binder.internal.IndexPath;

public interface OnHeaderLongClickListener {
    boolean onHeaderLongClick(IndexPath indexPath);
}
